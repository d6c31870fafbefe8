package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetTranscodedVideoUrlQuery

/**
 * video is nullable, so an absent or null field gives Data with video = null.
 */
public object VideoAdapter : Adapter<GetTranscodedVideoUrlQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("video")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetTranscodedVideoUrlQuery.Data {
    var _video: GetTranscodedVideoUrlQuery.Video? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object before the union adapter reads it. toJson must keep
        // the same wrapping.
        0 -> _video =
            TranscodedVideoUnionAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    return GetTranscodedVideoUrlQuery.Data(
      video = _video
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTranscodedVideoUrlQuery.Data
  ) {
    writer.name("video")
    TranscodedVideoUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.video)
  }
}
