/*
 * Reads and writes the video comment notification setting returned by
 * UpdateNotificationSettingMutation, which carries one optional mobile flag.
 * NullableBooleanAdapter handles the value in both directions, so true, false and JSON null are
 * each kept as they are.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.rennonix.android.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object MobileFlagAdapter4 : Adapter<UpdateNotificationSettingMutation.VideoCommentNotification> {
    val RESPONSE_NAMES = listOf("mobile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettingMutation.VideoCommentNotification {
        var lean: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A missing mobile field and an explicit null both leave the flag null; the object
                // is not rejected for either.
                0 -> lean = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateNotificationSettingMutation.VideoCommentNotification(
            mobile = lean
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettingMutation.VideoCommentNotification) {
        writer.name("mobile")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
    }
}
