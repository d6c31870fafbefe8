/*
 * Reads and writes the result data of the mark-notifications-as-read mutation, which is a single
 * nullable boolean field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.MarkNotificationsAsReadMutation

/**
 * Adapter used for reading/writing an [MarkNotificationsAsReadMutation.Data]
 */
object MarkNotificationsAsReadAdapter :
    Adapter<MarkNotificationsAsReadMutation.Data> {

    val RESPONSE_NAMES = listOf("markNotificationsAsRead")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MarkNotificationsAsReadMutation.Data {
        var markNotificationsAsReadVal: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable adapter turns a JSON null into a Kotlin null instead of failing.
                0 -> markNotificationsAsReadVal =
                    NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no !! here: if the field was absent or null, the data object is built with
        // null, so callers must handle a missing result.
        return MarkNotificationsAsReadMutation.Data(
            markNotificationsAsRead = markNotificationsAsReadVal
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MarkNotificationsAsReadMutation.Data
    ) {
        writer.name("markNotificationsAsRead")
        // A null value is written as JSON null, which keeps the field present in the output.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.markNotificationsAsRead)
    }
}
