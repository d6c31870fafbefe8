/*
 * Converts the data of UpdateNotificationSettingMutation between JSON and
 * UpdateNotificationSettingData, whose only field is a nullable updateNotificationSettings object.
 * Both directions delegate that object to NotificationSettingsAdapter2, wrapped with obj(false) so
 * it is streamed as a nested object and with nullable() so JSON null maps to null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateNotificationSettingMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateNotificationSettingsAdapter
    : Adapter<UpdateNotificationSettingMutation.UpdateNotificationSettingData> {

    // Index 0 from selectName means updateNotificationSettings; any other result ends the read
    // loop.
    val RESPONSE_NAMES: List<String> = listOf("updateNotificationSettings")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: UpdateNotificationSettingMutation.UpdateNotificationSettingData
    ) {
        writer.name("updateNotificationSettings")
        // A null settings value is written as JSON null instead of a nested object.
        NotificationSettingsAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.updateNotificationSettings)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            UpdateNotificationSettingMutation.UpdateNotificationSettingData {
        var updateNotificationSettings: UpdateNotificationSettingMutation.UpdateNotificationSettings?
                = null

        @Suppress("NAME_SHADOWING")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nested object is streamed without buffering, so NotificationSettingsAdapter2
                // reads it in one forward pass.
                0 -> updateNotificationSettings =
                    NotificationSettingsAdapter2.obj(false).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the name never appeared, the Data is built with null settings; nothing here throws
        // for a missing field.
        return UpdateNotificationSettingMutation.UpdateNotificationSettingData(updateNotificationSettings)
    }
}
