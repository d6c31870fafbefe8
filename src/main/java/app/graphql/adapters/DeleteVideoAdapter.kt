/*
 * Converts the delete-video mutation's response data, a single optional boolean, between JSON and
 * DeleteVideoMutation.Data. selectName skips keys not in the list, and the loop stops at the end
 * of the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.rennonix.android.DeleteVideoMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object DeleteVideoAdapter : Adapter<DeleteVideoMutation.Data> {
  val RESPONSE_NAMES = listOf("deleteVideo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteVideoMutation.Data {
    var deleteVideo: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> deleteVideo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A response without the deleteVideo key and one with a null value both yield Data(deleteVideo
    // = null), so this value alone cannot tell the two apart.
    return DeleteVideoMutation.Data(
      deleteVideo = deleteVideo,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteVideoMutation.Data) {
    writer.name("deleteVideo")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteVideo)
  }
}
