/*
 * Handles the AsCurrentUserGlobal case of MultiWorkplacePaginatedNotificationsListQuery: a
 * __typename string plus an optional notification object. Both directions hand the notification to
 * NotificationStatusAdapter, wrapped with obj(false) and nullable(). The notification is therefore
 * read as a nested object without buffering, and a JSON null becomes null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MultiWorkplacePaginatedNotificationsListQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NotificationResultAdapter :
    Adapter<MultiWorkplacePaginatedNotificationsListQuery.AsCurrentUserGlobal> {
    /**
     * Index 0 selects __typename and index 1 selects notification in the when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "notification")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ):
            MultiWorkplacePaginatedNotificationsListQuery.AsCurrentUserGlobal
    {
        var __typename: String? = null
        var notification: MultiWorkplacePaginatedNotificationsListQuery.Notification? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) opens and closes the nested object around NotificationStatusAdapter
                // and streams it directly, without buffering it for a rewind.
                1 -> notification =
                    NotificationStatusAdapter.obj(false).nullable().fromJson(reader,
                    customScalarAdapters)
                else -> break
            }
        }

        // Only __typename is forced with !!, so a missing __typename throws NullPointerException;
        // a missing notification is simply left null.
        return MultiWorkplacePaginatedNotificationsListQuery.AsCurrentUserGlobal(
            __typename!!,
            notification
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: MultiWorkplacePaginatedNotificationsListQuery.AsCurrentUserGlobal,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("notification")
        // A null notification is written as JSON null, which fromJson turns back into null.
        NotificationStatusAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.notification)
    }
}
