/*
 * Reads and writes WatchLater from GetMultiWorkspaceWatchLaterLoomsQuery, an object with a single
 * nullable videos field whose contents EdgesPageAdapter2 handles.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery.Videos
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery.WatchLater
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object VideosAdapter2 : Adapter<WatchLater> {
  val RESPONSE_NAMES = listOf("videos")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WatchLater {
    var videos: Videos? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) passes the reader through without buffering, unlike the obj(true) wrapping in
        // UpdateNotificationStatusesDataAdapter. nullable() maps a JSON null to null.
        0 -> videos = EdgesPageAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A response with no videos key yields a WatchLater whose videos is null.
    return WatchLater(
      videos = videos
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WatchLater) {
    writer.name("videos")
    EdgesPageAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.videos)
  }
}
