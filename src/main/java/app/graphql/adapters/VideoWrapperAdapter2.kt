/*
 * Converts the data of the raw CDN URL query to and from JSON. The data is a single nullable video
 * object handled by VideoUnionAdapter3.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetRawCdnUrlQuery

object VideoWrapperAdapter2 : Adapter<GetRawCdnUrlQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetRawCdnUrlQuery.Data {
    var _video: GetRawCdnUrlQuery.Video? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the video object before VideoUnionAdapter3 reads it, and nullable()
        // maps a JSON null to null. A missing key also leaves video null, since nothing forces it.
        0 -> _video = VideoUnionAdapter3.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetRawCdnUrlQuery.Data(video = _video)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetRawCdnUrlQuery.Data,
  ) {
    writer.name("video")
    VideoUnionAdapter3.obj(true).nullable().toJson(writer, customScalarAdapters, value.video)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "video",
  )
}
