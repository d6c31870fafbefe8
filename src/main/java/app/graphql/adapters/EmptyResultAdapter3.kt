package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.NotificationSettingsQuery

/**
 * Both directions always throw UnsupportedOperationException, so NotificationSettingsQuery.Data
 * must never go through this adapter.
 */
object EmptyResultAdapter3 : Adapter<NotificationSettingsQuery.Data> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotificationSettingsQuery.Data =
        throw UnsupportedOperationException()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotificationSettingsQuery.Data): Unit =
        throw UnsupportedOperationException()
}
