package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetTranscodedVideoUrlQuery
import j8.e_2
import j8.f_2

/**
 * video is nullable, so an absent or null field gives GetTranscodedVideoUrlData with video = null.
 */
public object VideoAdapter : Adapter<GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlData> {
  public val RESPONSE_NAMES: List<String> = listOf("video")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters):
      GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlData {
    var _video: GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlVideo? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object before VideoUnionAdapter reads it. toJson must keep
        // the same wrapping.
        0 -> _video =
            VideoUnionAdapter.obj(true).nullable().fromJson(reader,
                customScalarAdapters)
        else -> break
      }
    }

    return GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlData(
      video = _video
    )
  }

  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetTranscodedVideoUrlQuery.GetTranscodedVideoUrlData
  ) {
    writer.u1("video")
    VideoUnionAdapter.obj(true).nullable().toJson(writer, customScalarAdapters,
        value.video)
  }
}
