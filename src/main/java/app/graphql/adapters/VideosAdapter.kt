/*
 * Reads and writes the GetLoomsPayload variant of the looms query result: a required __typename
 * and an optional videos page whose nested object EdgesPageAdapter handles. Like
 * ErrorResultAdapter, it exposes readData and writeData rather than implementing Adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetLoomsQuery

public object VideosAdapter {
  public val RESPONSE_NAMES: List<String> = listOf("__typename", "videos")

  public fun readData(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoomsQuery.AsGetLoomsPayload {
    var __typename: String? = null
    var _videos: GetLoomsQuery.Videos? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) streams the nested page object into EdgesPageAdapter without buffering, and
        // nullable() lets videos be JSON null.
        1 -> _videos = EdgesPageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename must be present or the !! throws NullPointerException. videos may be absent or
    // null and then stays null in the payload.
    return GetLoomsQuery.AsGetLoomsPayload(
      __typename = __typename!!,
      videos = _videos
    )
  }

  public fun writeData(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetLoomsQuery.AsGetLoomsPayload
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // videos is always written, as JSON null when the payload has no page.
    writer.name("videos")
    EdgesPageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.videos)
  }
}
