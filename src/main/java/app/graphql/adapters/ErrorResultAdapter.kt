/*
 * Reads and writes the input-validation-error variant of the looms query result as a plain object
 * with __typename and message. It offers readData and writeData instead of implementing Adapter,
 * so callers invoke it directly rather than through obj() or nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetLoomsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ErrorResultAdapter {
  public val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

  public fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.AsInputValidationError {
    var __typename: String? = null
    var _message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both fields are required, so the !! throws NullPointerException if either key was absent.
    // Keys not named in RESPONSE_NAMES never fill either field.
    return GetLoomsQuery.AsInputValidationError(
      __typename = __typename!!,
      message = _message!!
    )
  }

  /**
   * Writes the two keys in the same order as RESPONSE_NAMES, without opening an object of its own.
   */
  public fun writeData(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoomsQuery.AsInputValidationError
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
