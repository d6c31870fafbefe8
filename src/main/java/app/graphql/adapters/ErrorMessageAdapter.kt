/*
 * Reads and writes the UserNotAuthorizedError branch of GetLoomsQuery as a JSON object holding
 * __typename and message, both non-null strings. fromJson and toJson delegate to read and write;
 * write emits only field names and values, so the caller must already have opened the enclosing
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetLoomsQuery

internal object ErrorMessageAdapter : Adapter<GetLoomsQuery.AsUserNotAuthorizedError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoomsQuery.AsUserNotAuthorizedError {
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoomsQuery.AsUserNotAuthorizedError,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "message")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetLoomsQuery.AsUserNotAuthorizedError {
    var typename: String? = null
    var message: String? = null

    while(true) {
      // Fields may arrive in any order; each matched index stores its value, and any other
      // selectName result stops reading.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response missing either field throws a NullPointerException here rather than yielding an
    // error with an empty message.
    return GetLoomsQuery.AsUserNotAuthorizedError(
      __typename = typename!!,
      message = message!!
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoomsQuery.AsUserNotAuthorizedError,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
