/*
 * Reads and writes the paged videos result of the looms query. EdgesPageAdapter handles the outer
 * object with its edges list and pageInfo, and VideoGroupEdgeAdapter handles each edge inside that
 * list. Each edge holds an optional dateGrouping instant and an optional node, and the node is
 * read through a buffered object adapter so its fragment adapter can rewind. Serialization mirrors
 * parsing and writes fields in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetLoomsQuery
import com.rennonix.android.InstantAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant

object EdgesPageAdapter: Adapter<GetLoomsQuery.Videos> {
    val RESPONSE_NAMES = listOf("edges", "pageInfo")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetLoomsQuery.Videos {
        var edges: List<GetLoomsQuery.Edge?>? = null
        var pageInfo: GetLoomsQuery.PageInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The chain reads a nullable JSON array whose elements may each be null; for
                // example, [null, {...}] yields a two-item list whose first entry is null.
                0 -> edges = VideoGroupEdgeAdapter.obj(false).nullable().list().nullable()
                    .fromJson(reader, customScalarAdapters)
                // pageInfo is required: it is read without nullable(), and the constructor below
                // asserts it with !!, so a response without pageInfo throws.
                1 -> pageInfo = PageInfoAdapter.obj(false).fromJson(reader, customScalarAdapters) as GetLoomsQuery.PageInfo
                else -> break
            }
        }
        return GetLoomsQuery.Videos(
            edges = edges,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLoomsQuery.Videos
    ) {
        writer.name("edges")
        VideoGroupEdgeAdapter.obj(false).nullable().list().nullable()
            .toJson(writer, customScalarAdapters, value.edges)

        writer.name("pageInfo")
        PageInfoAdapter.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }
}

/**
 * Reads one edge of the videos page: an optional dateGrouping instant and an optional node.
 */
object VideoGroupEdgeAdapter : Adapter<GetLoomsQuery.Edge> {
    val RESPONSE_NAMES = listOf("dateGrouping", "node")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetLoomsQuery.Edge {
        var dateGrouping: Instant? = null
        var node: GetLoomsQuery.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // dateGrouping goes through InstantAdapter, so the field arrives as
                // java.time.Instant, and a JSON null stays null.
                0 -> dateGrouping = InstantAdapter.nullable().fromJson(reader, customScalarAdapters)
                // The node reads its fragment after rewinding, so it gets a buffered reader.
                1 -> node = ViewerContainerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetLoomsQuery.Edge(
            dateGrouping = dateGrouping,
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetLoomsQuery.Edge
    ) {
        writer.name("dateGrouping")
        InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.dateGrouping)

        writer.name("node")
        // Writes node through the same wrapped adapter used for reading, so a null node is emitted
        // as JSON null.
        ViewerContainerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
    }
}
