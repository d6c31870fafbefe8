/*
 * Reads and writes the success branch of the UpdateLastWatchTimeMutation result, pairing
 * __typename with a boolean success flag.
 */
package app.graphql.adapters

import com.rennonix.android.UpdateLastWatchTimeMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter

object SuccessResultAdapter : Adapter<UpdateLastWatchTimeMutation.AsUpdateWatchTimePayload> {
  val RESPONSE_NAMES = listOf("__typename", "success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLastWatchTimeMutation.AsUpdateWatchTimePayload {
    var __typename: String? = null
    var success: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike the optional error field in the error branch, success is read with the non-null
        // BooleanAdapter.
        1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields are required: for the input {"__typename":"T"} alone, success stays null and the
    // !! throws NullPointerException.
    return UpdateLastWatchTimeMutation.AsUpdateWatchTimePayload(
      __typename = __typename!!,
      success = success!!
    )
  }

  /**
   * Writes the two keys in the order of RESPONSE_NAMES, inside an object the caller has already
   * opened.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLastWatchTimeMutation.AsUpdateWatchTimePayload) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
