package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetLoomsQuery
import j8.e_2
import j8.f_2

/**
 * This is not an Adapter: readData and writeData fill and emit the AsGetLoomsPayload fields
 * directly.
 */
public object VideosAdapter {
  public val RESPONSE_NAMES: List<String> = listOf("__typename", "videos")

  public fun readData(reader: e_2, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.AsGetLoomsPayload {
    var __typename: String? = null
    var _videos: GetLoomsQuery.Videos? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _videos = EdgesPageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is required, and the !! throws NullPointerException if it was never read. videos
    // may stay null.
    return GetLoomsQuery.AsGetLoomsPayload(
      __typename = __typename!!,
      videos = _videos
    )
  }

  public fun writeData(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoomsQuery.AsGetLoomsPayload
  ) {
    // Keys are written in RESPONSE_NAMES order, with __typename first.
    writer.u1("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.u1("videos")
    EdgesPageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.videos)
  }
}
