/*
 * Converts a JSON object with the string fields __typename and message to and from the
 * AsGenericError type of GetLoomsQuery. Reading accepts the keys in any order, and writing puts
 * __typename before message.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetLoomsQuery.AsGenericError
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MessageErrorAdapter2 : Adapter<AsGenericError> {

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsGenericError {
    var _typename: String? = null
    var message: String? = null
    while (true) {
      // Index 0 is __typename and 1 is message, matching their positions in RESPONSE_NAMES; any
      // other result stops reading.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If either field is missing, the !! throws rather than building a partial error.
    return AsGenericError(
      __typename = _typename!!,
      message = message!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsGenericError) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }

  val RESPONSE_NAMES = listOf("__typename", "message")
}
