/*
 * Reads and writes the paged videos block of GetMultiWorkspaceWatchLaterLoomsQuery, which is an
 * edge list plus page info. fromJson collects both keys in any order, giving each edge to
 * FeedEdgeAdapter and the page info to PageInfoWithTypenameAdapter. toJson writes them back in the
 * fixed order edges, pageInfo.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery

object EdgesPageAdapter2 : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.Videos> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMultiWorkspaceWatchLaterLoomsQuery.Videos {
        // Null covers both a missing edges key and an explicit JSON null.
        var edges: List<GetMultiWorkspaceWatchLaterLoomsQuery.Edge?>? = null
        var pageInfo: GetMultiWorkspaceWatchLaterLoomsQuery.PageInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads each edge straight from the stream without buffering; null
                // entries stay null in the list.
                0 -> edges = FeedEdgeAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> pageInfo =
                    PageInfoWithTypenameAdapter.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // pageInfo is required, so if the key never appeared the !! throws NullPointerException,
        // whereas a missing edges list just yields null.
        return GetMultiWorkspaceWatchLaterLoomsQuery.Videos(
            edges = edges,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceWatchLaterLoomsQuery.Videos
    ) {
        writer.name("edges")
        FeedEdgeAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        writer.name("pageInfo")
        PageInfoWithTypenameAdapter.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    /**
     * Names the fromJson branches: index 0 is edges and 1 is pageInfo.
     */
    val RESPONSE_NAMES = listOf("edges", "pageInfo")

}
