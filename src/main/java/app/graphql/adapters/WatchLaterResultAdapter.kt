/*
 * Reads and writes the current-user branch of the multi-workspace watch-later query, which holds a
 * __typename and an optional watchLater object. Fields are collected in one pass in any order, and
 * toJson writes both keys every time.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery

public object WatchLaterResultAdapter : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.AsCurrentUserGlobal> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename", "watchLater")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetMultiWorkspaceWatchLaterLoomsQuery.AsCurrentUserGlobal {
        var __typename: String? = null
        var watchLater: GetMultiWorkspaceWatchLaterLoomsQuery.WatchLater? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // watchLater goes through VideosAdapter2 wrapped in obj(false), so the object is
                // read directly from the stream without buffering. nullable() turns a JSON null
                // into null.
                1 -> watchLater =
                    VideosAdapter2.obj(false).nullable().fromJson(reader,
                            customScalarAdapters)
                else -> break
            }
        }
        // Only __typename is mandatory: a missing one makes the !! throw, while a missing
        // watchLater simply stays null.
        return GetMultiWorkspaceWatchLaterLoomsQuery.AsCurrentUserGlobal(
            __typename = __typename!!,
            watchLater = watchLater
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceWatchLaterLoomsQuery.AsCurrentUserGlobal
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // watchLater is written even when null, as JSON null, through the same
        // obj(false).nullable() chain used for reading.
        writer.name("watchLater")
        VideosAdapter2.obj(false).nullable().toJson(writer,
            customScalarAdapters, value.watchLater)
    }
}
