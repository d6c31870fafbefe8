/*
 * Converts a page of notifications, a list of nodes plus pageInfo, between JSON and
 * PaginatedNotificationsListQuery.Notifications. Nodes go through NestedVideoAdapter and paging
 * data goes through PageInfoAdapter3. The nodes list may be absent or contain nulls, while
 * pageInfo is required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.PaginatedNotificationsListQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NodesPageAdapter : Adapter<PaginatedNotificationsListQuery.Notifications> {
  val RESPONSE_NAMES = listOf("nodes", "pageInfo")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedNotificationsListQuery.Notifications {
    var nodes: List<PaginatedNotificationsListQuery.Node?>? = null
    var pageInfo: PaginatedNotificationsListQuery.PageInfo? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Read the chain from the outside in: the list may be null, each element may be null, and
        // obj(true) buffers each element object so the element adapter gets a reader it can
        // rewind.
        0 -> nodes = NestedVideoAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> pageInfo = PageInfoAdapter3.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PaginatedNotificationsListQuery.Notifications(
      nodes = nodes,
      pageInfo = pageInfo!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedNotificationsListQuery.Notifications) {
    writer.name("nodes")
    // The writing chain must mirror the reading chain exactly, so the JSON it produces reads back
    // into the same value.
    NestedVideoAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)

    writer.name("pageInfo")
    PageInfoAdapter3.obj().toJson(writer, customScalarAdapters, value.pageInfo)
  }
}
