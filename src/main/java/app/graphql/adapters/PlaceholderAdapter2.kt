/*
 * Satisfies the Adapter interface for Placeholder without converting anything: both fromJson and
 * toJson throw UnsupportedOperationException, so any parse or write routed here fails at once.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.rennonix.android.Placeholder
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PlaceholderAdapter2 : Adapter<Placeholder> {

  // No conversion is provided for this type.
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Placeholder {
    throw UnsupportedOperationException()
  }

  /**
   * Nothing is written to the writer before the throw.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Placeholder) {
    throw UnsupportedOperationException()
  }
}
