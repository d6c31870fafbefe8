/*
 * Converts the notification connection of MultiWorkplacePaginatedNotificationsListQuery, which is
 * a nullable list of nodes plus a required page info. Each node is read by ResultAdapter2 behind a
 * buffering obj(true), while the page info streams through PageInfoAdapter4. Writing mirrors this
 * in the order nodes, pageInfo.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery

object PagedNodesAdapter: Adapter<MultiWorkplacePaginatedNotificationsListQuery.NotificationConnection> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MultiWorkplacePaginatedNotificationsListQuery.NotificationConnection {
        var nodes: List<MultiWorkplacePaginatedNotificationsListQuery.Node?>? = null
        var pageInfo: MultiWorkplacePaginatedNotificationsListQuery.PageInfo? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers each node object first, so the node adapter gets a reader it
                // can rewind; the two nullable() calls allow a null list and null entries.
                0 -> nodes = ResultAdapter2.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                1 -> pageInfo = PageInfoAdapter4.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A connection with null nodes is valid, but a missing pageInfo makes the !! throw
        // NullPointerException.
        return MultiWorkplacePaginatedNotificationsListQuery.NotificationConnection(
            nodes = nodes,
            pageInfo = pageInfo!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MultiWorkplacePaginatedNotificationsListQuery.NotificationConnection
    ) {
        writer.name("nodes")
        // Uses the same wrapper chain as fromJson, so a written connection has the shape that
        // fromJson expects.
        ResultAdapter2.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
        writer.name("pageInfo")
        PageInfoAdapter4.obj(false).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES = listOf("nodes", "pageInfo")

}
