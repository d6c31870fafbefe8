/*
 * Maps a FirstVideoViewNotification object with one nullable mobile flag to and from JSON;
 * NotificationSettingsAdapter2 uses it for the first_video_view_notification field.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateNotificationSettingMutation.FirstVideoViewNotification

object MobileFlagAdapter3 : Adapter<FirstVideoViewNotification> {
    val RESPONSE_NAMES = listOf("mobile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FirstVideoViewNotification {
        // Stays null when the key is absent or its value is JSON null.
        var _mobile: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return FirstVideoViewNotification(
            mobile = _mobile
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FirstVideoViewNotification) {
        // The key is always written, with a JSON null value when mobile is null, so the output
        // never drops the field.
        writer.name("mobile")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
    }
}
