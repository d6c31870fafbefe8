/*
 * Converts the video reaction notification setting returned by the update-notification-setting
 * mutation between JSON and Kotlin. The model holds a single optional mobile flag.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateNotificationSettingMutation

object MobileAdapter4: Adapter<UpdateNotificationSettingMutation.VideoReactionNotification> {
    internal val RESPONSE_NAMES = listOf("mobile")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): UpdateNotificationSettingMutation.VideoReactionNotification {
        var mobile: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts a JSON null, so mobile is null both when the
                // field is absent and when it is explicitly null.
                0 -> mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // No field is required, so an empty object still builds a model with mobile = null.
        return UpdateNotificationSettingMutation.VideoReactionNotification(
            mobile = mobile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationSettingMutation.VideoReactionNotification,
    ) {
        writer.name("mobile")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
    }
}
