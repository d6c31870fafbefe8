package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.GetLoomsQuery
import j8.e_2
import j8.f_2

/**
 * readData requires both __typename and message, and a missing one throws NullPointerException.
 */
public object ErrorResultAdapter {
  public val RESPONSE_NAMES: List<String> = listOf("__typename", "message")

  public fun readData(reader: e_2, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.AsInputValidationError {
    var __typename: String? = null
    var _message: String? = null

    while (true) {
      // Cases follow RESPONSE_NAMES order. Any other j1 result ends the loop.
      when (reader.j1(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetLoomsQuery.AsInputValidationError(
      __typename = __typename!!,
      message = _message!!
    )
  }

  public fun writeData(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoomsQuery.AsInputValidationError
  ) {
    // writeData emits the same two keys in the same order.
    writer.u1("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.u1("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
