/*
 * Handles the AddVideoToWatchLaterListPayload branch of AddVideoToWatchLaterMutation: __typename
 * is required while success may be null or absent. fromJson and toJson pass through to read and
 * write, which work on the fields of an object the caller has already entered or opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.AddVideoToWatchLaterMutation

internal object NullableSuccessAdapter : Adapter<AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload{
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "success")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload {
    var typename: String? = null
    var success: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter accepts a JSON null, so success stays null both for a null value
        // and for a missing field.
        1 -> success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only typename is checked with !!; an object holding just __typename still builds a payload
    // with success = null.
    return AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload(
      typename = typename!!,
      success = success
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AddVideoToWatchLaterMutation.AsAddVideoToWatchLaterListPayload,
  ) {
    writer.name("__typename")
    // The model property is typename, but it is written under the JSON name __typename so read can
    // find it again.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)

    writer.name("success")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
