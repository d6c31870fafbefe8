/*
 * Reads and writes the video reaction notification setting, an object whose only field is the
 * nullable mobile flag. JSON null and a missing key both come out as a null flag, and the writer
 * always emits the key.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetNotificationSettingsQuery

object VideoReactionNotificationAdapter : Adapter<GetNotificationSettingsQuery.Video_reaction_notification> {
    val RESPONSE_FIELDS: List<String> = listOf(
        "mobile",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNotificationSettingsQuery.Video_reaction_notification) {
        writer.name("mobile")
        // A null flag is written out as JSON null rather than being skipped.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.Video_reaction_notification {
        var mobile: Boolean? = null

        // The loop ends at the first name other than mobile, so the result takes mobile's value if
        // that key comes first.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetNotificationSettingsQuery.Video_reaction_notification(
            mobile = mobile
        )
    }
}
