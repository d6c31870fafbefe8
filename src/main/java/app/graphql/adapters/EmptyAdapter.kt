/*
 * Declares an adapter for the reaction mutation type itself. Reading always throws
 * IllegalStateException, and writing emits nothing, so no JSON is produced for the value passed.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.rennonix.android.CreateVideoReactionMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SpaceAdapter : Adapter<CreateVideoReactionMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoReactionMutation {
    throw IllegalStateException()
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CreateVideoReactionMutation
  ) {
  }
}
