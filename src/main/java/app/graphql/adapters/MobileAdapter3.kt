/*
 * Reads and writes the comment-reply notification setting returned by the update-notification
 * mutation, an object with one optional boolean field, mobile.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateNotificationSettingMutation

public object MobileAdapter3 : Adapter<UpdateNotificationSettingMutation.CommentReplyNotification> {
    public val RESPONSE_NAMES: List<String> = listOf("mobile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateNotificationSettingMutation.CommentReplyNotification {
        var mobile: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // NullableBooleanAdapter accepts JSON null, so mobile ends up null either when it
                // was sent as null or when the key was missing.
                0 -> mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return UpdateNotificationSettingMutation.CommentReplyNotification(
            mobile = mobile
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateNotificationSettingMutation.CommentReplyNotification
    ) {
        // The key is always written, as JSON null when mobile is null. A missing key and an
        // explicit null therefore both round-trip to "mobile": null.
        writer.name("mobile")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
    }
}
