/*
 * Reads and writes the generic-error variant of the persona mutation result: a __typename string
 * and a message string in one flat object. It exposes readData and writeData instead of
 * implementing Adapter, the same shape as ErrorResultAdapter but for a different result type.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.SetUserPersonaMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MessageResultAdapter {
  public val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

  public fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserPersonaMutation.AsGenericError {
    var __typename: String? = null
    var _message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field may be missing: the !! throws NullPointerException when __typename or message
    // was not read, so an error object without a message fails to parse.
    return SetUserPersonaMutation.AsGenericError(
      __typename = __typename!!,
      message = _message!!
    )
  }

  public fun writeData(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SetUserPersonaMutation.AsGenericError
  ) {
    // The writer emits the field names into an object already opened by the caller, in the same
    // order they are read.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
