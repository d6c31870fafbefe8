/*
 * Converts the notification-settings query's Data, which holds one optional
 * userNotificationSettings object that NotificationSettingsAdapter reads and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetNotificationSettingsQuery

public object UserNotificationSettingsAdapter : Adapter<GetNotificationSettingsQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("userNotificationSettings")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.Data {
    var _userNotificationSettings: GetNotificationSettingsQuery.UserNotificationSettings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) parses the nested object straight from the stream with no buffer, and
        // nullable() maps JSON null to a null field. A response without the key gives the same
        // null.
        0 -> _userNotificationSettings = NotificationSettingsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetNotificationSettingsQuery.Data(
      userNotificationSettings = _userNotificationSettings
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetNotificationSettingsQuery.Data
  ) {
    writer.name("userNotificationSettings")
    // Writing uses the same obj(false).nullable() chain as reading, so a null value is written as
    // JSON null under the key rather than the key being left out.
    NotificationSettingsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userNotificationSettings)
  }
}
