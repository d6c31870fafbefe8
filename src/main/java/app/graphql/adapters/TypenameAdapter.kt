/*
 * Handles the global branch of the update-notification-statuses mutation result, whose only field
 * is __typename.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateNotificationStatusesMutation.AsUpdateNotificationStatusesGlobal

object TypenameAdapter : Adapter<AsUpdateNotificationStatusesGlobal> {
    /**
     * Declared before the methods but used the same way as in the other adapters: its one entry is
     * case 0 in fromJson.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AsUpdateNotificationStatusesGlobal {
        var __typename: String? = null
        // Skips any other keys, so only __typename is kept from the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws NullPointerException through !! when the object had no __typename.
        return AsUpdateNotificationStatusesGlobal(
            __typename = __typename!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AsUpdateNotificationStatusesGlobal) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
}
