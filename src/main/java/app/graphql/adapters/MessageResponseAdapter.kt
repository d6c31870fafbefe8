/*
 * Two adapters cover error branches of the Watch Later mutation, UserNotAuthorizedError and
 * GenericError, which have the same two-field shape. In each adapter, fromJson and toJson only
 * forward to the public read and write, so code that already holds a positioned reader or writer
 * can call read and write directly and get the same result. read fills __typename and message from
 * the fields of an already opened object and requires both. write emits them in a fixed order,
 * __typename first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.AddVideoToWatchLaterMutation

/**
 * UserNotAuthorizedError branch of the Watch Later result: __typename and message, both required.
 */
internal object MessageResponseAdapter : Adapter<AddVideoToWatchLaterMutation.AsUserNotAuthorizedError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddVideoToWatchLaterMutation.AsUserNotAuthorizedError {
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AsUserNotAuthorizedError,
  ) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * The when in read maps index 0 to __typename and index 1 to message, so reordering this list
   * swaps the two fields.
   */
  val RESPONSE_FIELDS: List<String> = listOf("__typename", "message")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddVideoToWatchLaterMutation.AsUserNotAuthorizedError {
    var typename: String? = null
    var message: String? = null

    // For example, {"__typename":"UserNotAuthorizedError","message":"Sign in"} sets both fields,
    // and the next selectName returns -1 at the end of the object.
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If either key is missing, the matching !! throws NullPointerException. The Kotlin property
    // is typename, while the JSON key is __typename.
    return AddVideoToWatchLaterMutation.AsUserNotAuthorizedError(
      typename = typename!!,
      message = message!!
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AsUserNotAuthorizedError,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}

/**
 * GenericError branch of the Watch Later result: __typename and message, both required.
 */
internal object SimpleMessageAdapter : Adapter<AddVideoToWatchLaterMutation.AsGenericError> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddVideoToWatchLaterMutation.AsGenericError {
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AsGenericError,
  ) {
    write(writer, customScalarAdapters, value)
  }

  /**
   * This uses the same field list and index mapping as MessageResponseAdapter. The two objects
   * share no state, so a change made to one has to be made to the other by hand.
   */
  val RESPONSE_FIELDS: List<String> = listOf("__typename", "message")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddVideoToWatchLaterMutation.AsGenericError {
    var typename: String? = null
    var message: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AddVideoToWatchLaterMutation.AsGenericError(
      typename = typename!!,
      message = message!!
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AsGenericError,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("message")
    StringAdapter.toJson(writer, customScalarAdapters, value.message)
  }
}
