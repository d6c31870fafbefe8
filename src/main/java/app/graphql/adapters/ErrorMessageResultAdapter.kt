/*
 * Reads and writes the UserNotAuthorizedError branch of SetUserPersonaMutation, an object with a
 * required __typename and a required message string. The overrides forward to read and write,
 * which work on the fields of an object the caller has already entered or opened, so they can be
 * reused where a union member is chosen by __typename.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SetUserPersonaMutation

internal object ErrorMessageResultAdapter : Adapter<SetUserPersonaMutation.AsUserNotAuthorizedError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetUserPersonaMutation.AsUserNotAuthorizedError {
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetUserPersonaMutation.AsUserNotAuthorizedError,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "message")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SetUserPersonaMutation.AsUserNotAuthorizedError {
    var typename: String? = null
    var message: String? = null

    while(true) {
      // Index 0 matches __typename and 1 matches message, in RESPONSE_FIELDS order; anything else
      // ends the loop.
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both values are forced with !!, so a missing field throws here.
    return SetUserPersonaMutation.AsUserNotAuthorizedError(
      __typename = typename!!,
      message = message!!
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetUserPersonaMutation.AsUserNotAuthorizedError,
  ) {
    // Each value is preceded by its field name, matching the names read expects.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
