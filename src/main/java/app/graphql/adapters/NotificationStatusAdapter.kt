/*
 * Maps the notification summary of the paginated multi-workplace notification list query between
 * JSON and its model. fromJson reads an optional hasNotifications flag and an optional connection
 * object, which PagedNodesAdapter parses. toJson writes both keys and emits null for either value
 * when it is missing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery

object NotificationStatusAdapter: Adapter<MultiWorkplacePaginatedNotificationsListQuery.Notification>  {
    /**
     * Index 0 maps to hasNotifications and index 1 to notificationConnection in the when below.
     */
    internal val RESPONSE_NAMES = listOf("hasNotifications", "notificationConnection")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MultiWorkplacePaginatedNotificationsListQuery.Notification {
        var hasNotifications: Boolean? = null
        var notificationConnection: MultiWorkplacePaginatedNotificationsListQuery.NotificationConnection? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasNotifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) reads the connection object as a stream without buffering, so it is
                // consumed in a single pass, and nullable turns a JSON null into null.
                1 -> notificationConnection = PagedNodesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values pass through unchecked. For example, an object holding only hasNotifications
        // false gives hasNotifications = false and notificationConnection = null.
        return MultiWorkplacePaginatedNotificationsListQuery.Notification(
            hasNotifications = hasNotifications,
            notificationConnection = notificationConnection
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MultiWorkplacePaginatedNotificationsListQuery.Notification,
    ) {
        writer.name("hasNotifications")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasNotifications)

        writer.name("notificationConnection")
        PagedNodesAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.notificationConnection)
    }
}
