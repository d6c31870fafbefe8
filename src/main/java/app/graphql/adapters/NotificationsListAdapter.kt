/*
 * Converts the response data of the paginated notifications list query to and from
 * PaginatedNotificationsListQuery.Data, handing the one nested object to
 * NotificationsResultAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.PaginatedNotificationsListQuery

/**
 * Data root of PaginatedNotificationsListQuery, holding the single nullable notificationsList field.
 */
object NotificationsListAdapter : Adapter<PaginatedNotificationsListQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("notificationsList")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedNotificationsListQuery.Data {
        var notificationsList: PaginatedNotificationsListQuery.NotificationsList? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole nested object before NotificationsResultAdapter
                // reads it, which reader.rewind needs. nullable() turns a JSON null into a null
                // notificationsList, and a missing key gives the same result.
                0 -> notificationsList = NotificationsResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return PaginatedNotificationsListQuery.Data(notificationsList = notificationsList)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedNotificationsListQuery.Data) {
        writer.name("notificationsList")
        // Writing uses the same obj(true).nullable() chain, so a null list is written as JSON
        // null.
        NotificationsResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.notificationsList)
    }
}
