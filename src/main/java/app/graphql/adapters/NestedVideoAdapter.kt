/*
 * Reads a notification list node into PaginatedNotificationsListQuery.Node. It takes __typename
 * and then passes the same object again to NotificationAdapter to fill the notificationNode
 * fragment. Unlike the union adapters, this adapter reads the fragment whatever the type name is.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.PaginatedNotificationsListQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.folders.NotificationAdapter

object NestedVideoAdapter: Adapter<PaginatedNotificationsListQuery.Node> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): PaginatedNotificationsListQuery.Node {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // The loop consumed the object's fields, and rewinding lets NotificationAdapter read them from
    // the start, so the reader must support rewind.
    reader.rewind()
    return PaginatedNotificationsListQuery.Node(
        __typename = __typename!!,
        fragments = PaginatedNotificationsListQuery.Node.Fragments(
          notificationNode = NotificationAdapter.fromJson(
            reader,
            customScalarAdapters
          )
        )
      )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: PaginatedNotificationsListQuery.Node
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

    // The fragment's fields are written into the same object, after __typename.
    NotificationAdapter.toJson(writer, customScalarAdapters, value.fragments.notificationNode)
  }
}
