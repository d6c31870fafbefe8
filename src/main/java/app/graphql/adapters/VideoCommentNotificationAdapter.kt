/*
 * Converts the video comment notification setting to and from
 * GetNotificationSettingsQuery.Video_comment_notification, reading and writing its one mobile
 * flag.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetNotificationSettingsQuery

/**
 * Holds one nullable Boolean, mobile, of the video comment notification setting.
 */
object VideoCommentNotificationAdapter : Adapter<GetNotificationSettingsQuery.Video_comment_notification> {
    val RESPONSE_NAMES: List<String> = listOf("mobile")

    /**
     * The caller has already opened the object, here through obj(false) in
     * NotificationSettingsAdapter, so this method only reads its fields.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.Video_comment_notification {
        var mobile: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The flag may be true, false or null. JSON null and an absent mobile key both
                // leave it null, so nothing here is required.
                0 -> mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetNotificationSettingsQuery.Video_comment_notification(
            mobile = mobile
        )
    }

    /**
     * mobile is always written, as JSON null when it is unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNotificationSettingsQuery.Video_comment_notification) {
        writer.name("mobile")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
    }
}
