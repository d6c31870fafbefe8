/*
 * Declares the adapter for GetNotificationSettingsQuery.Data as a singleton object with no fields
 * and no parsing or writing logic.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetNotificationSettingsQuery

/**
 * Both directions always throw UnsupportedOperationException, so GetNotificationSettingsQuery.Data
 * must never go through this adapter.
 */
object EmptyResultAdapter3 : Adapter<GetNotificationSettingsQuery.Data> {
    /**
     * The expression body type-checks because throw has type Nothing, which fits any declared
     * return type.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.Data =
        throw UnsupportedOperationException()

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNotificationSettingsQuery.Data): Unit =
        throw UnsupportedOperationException()
}
