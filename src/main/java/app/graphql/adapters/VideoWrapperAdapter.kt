/*
 * Reads and writes the single-video query's data object, which holds one nullable video field
 * parsed by VideoUnionAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetVideoQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideoWrapperAdapter: Adapter<GetVideoQuery.GetVideoData> {
  val RESPONSE_NAMES = listOf("video")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVideoQuery.GetVideoData {
    var video: GetVideoQuery.Video? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the video object so VideoUnionAdapter2 can rewind after reading
        // __typename, and nullable() turns a JSON null video into a null field.
        0 -> video = VideoUnionAdapter2.obj(true).nullable().fromJson(reader, customScalarAdapters) as GetVideoQuery.Video?
        else -> break
      }
    }
    // An absent video field also yields GetVideoData(null).
    return GetVideoQuery.GetVideoData(video)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetVideoQuery.GetVideoData
  ) {
    writer.name("video")
    VideoUnionAdapter2.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
  }
}
