/*
 * Handles the UpdateVideoNamePayload branch of UpdateVideoNameMutation, holding __typename and an
 * optional video object. The video goes through WrappedEdgeAdapter wrapped first in obj(true) and
 * then in nullable(), so a JSON null becomes a null video while an object is buffered before
 * WrappedEdgeAdapter reads it.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateVideoNameMutation

internal object VideoAdapter2 : Adapter<UpdateVideoNameMutation.AsUpdateVideoNamePayload> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateVideoNameMutation.AsUpdateVideoNamePayload{
    return read(reader, customScalarAdapters)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoNameMutation.AsUpdateVideoNamePayload,
  ) {
    write(writer, customScalarAdapters, value)
  }

  val RESPONSE_FIELDS: List<String> = listOf("__typename", "video")

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateVideoNameMutation.AsUpdateVideoNamePayload {
    var typename: String? = null
    var video: UpdateVideoNameMutation.Video? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // The wrapper order matters: nullable() must be outermost so a null value is handled
        // before obj tries to open an object.
        1 -> video =
            WrappedEdgeAdapter.obj(true).nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Only __typename is forced with !!; an absent video field also leaves video null.
    return UpdateVideoNameMutation.AsUpdateVideoNamePayload(
      __typename = typename!!,
      video = video
    )
  }

  fun write(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateVideoNameMutation.AsUpdateVideoNamePayload,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    writer.name("video")
    // The same wrapper chain is used for writing, so a null video is written as JSON null.
    WrappedEdgeAdapter.obj(true).nullable().toJson(writer,
        customScalarAdapters, value.video)
  }
}
