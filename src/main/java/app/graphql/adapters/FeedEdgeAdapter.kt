/*
 * Maps one edge of GetMultiWorkspaceWatchLaterLoomsQuery's paged list to and from JSON: a nullable
 * dateGrouping instant, a required string cursor and a nullable node. fromJson collects the three
 * fields in whatever order they arrive and then builds the Edge. toJson writes them in the fixed
 * order dateGrouping, cursor, node. The node is handled by FolderWrapperAdapter through a
 * buffered, nullable wrapper.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetMultiWorkspaceWatchLaterLoomsQuery
import com.rennonix.android.InstantAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import java.time.Instant

object FeedEdgeAdapter : Adapter<GetMultiWorkspaceWatchLaterLoomsQuery.Edge> {
    val RESPONSE_NAMES = listOf("dateGrouping", "cursor", "node")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetMultiWorkspaceWatchLaterLoomsQuery.Edge {
        var dateGrouping: Instant? = null
        var cursor: String? = null
        var node: GetMultiWorkspaceWatchLaterLoomsQuery.Node? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // InstantAdapter converts the custom scalar, and nullable() lets a JSON null
                // through as a null Instant.
                0 -> dateGrouping =
                    InstantAdapter.nullable()
                        .fromJson(reader, customScalarAdapters)

                1 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> node =
                    FolderWrapperAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // cursor!! throws a NullPointerException when the response had no cursor field, while the
        // two nullable fields may stay null.
        return GetMultiWorkspaceWatchLaterLoomsQuery.Edge(
            dateGrouping = dateGrouping,
            cursor = cursor!!,
            node = node
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetMultiWorkspaceWatchLaterLoomsQuery.Edge
    ) {
        writer.name("dateGrouping")
        InstantAdapter.nullable().toJson(writer, customScalarAdapters, value.dateGrouping)

        writer.name("cursor")
        StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

        writer.name("node")
        FolderWrapperAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.node)
    }
}
