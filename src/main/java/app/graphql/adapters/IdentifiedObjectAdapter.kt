/*
 * Converts a JSON object holding two string fields, __typename and id, to and from
 * AsVideoPasswordMissingOrIncorrect. Reading accepts the fields in any order, and writing always
 * emits __typename first and then id.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetTranscodedVideoUrlQuery.AsVideoPasswordMissingOrIncorrect
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdentifiedObjectAdapter : Adapter<AsVideoPasswordMissingOrIncorrect> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsVideoPasswordMissingOrIncorrect {
    var _typename: String? = null
    var id: String? = null
    while (true) {
      // selectName gives the index of the current key within RESPONSE_NAMES, so 0 stores
      // __typename and 1 stores id; any other result ends the loop.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: if either was never read, the !! throws.
    return AsVideoPasswordMissingOrIncorrect(
      __typename = _typename!!,
      id = id!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsVideoPasswordMissingOrIncorrect) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
  }

  val RESPONSE_NAMES = listOf("__typename", "id")
}
