/*
 * Reads and writes the fields of the notifications payload variant, a typename plus an optional
 * page of notifications parsed by NodesPageAdapter. Like the other variant helpers, it neither
 * opens nor closes the surrounding JSON object. Only __typename is mandatory, and a missing
 * notifications key yields null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.PaginatedNotificationsListQuery

object NotificationsResponseAdapter {
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
        "notifications",
    )

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedNotificationsListQuery.AsGetNotificationsPayload {
        var typename: String? = null
        var notifications: PaginatedNotificationsListQuery.Notifications? = null

        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens and closes the nested notifications object itself without
                // buffering it, and nullable() accepts JSON null there.
                1 -> notifications = NodesPageAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws a NullPointerException if __typename never appeared, while notifications may
        // legitimately be null.
        return PaginatedNotificationsListQuery.AsGetNotificationsPayload(typename!!, notifications)
    }

    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedNotificationsListQuery.AsGetNotificationsPayload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("notifications")
        NodesPageAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.notifications)
    }
}
