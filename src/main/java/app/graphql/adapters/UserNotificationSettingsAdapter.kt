package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetNotificationSettingsQuery
import j8.e_2
import j8.f_2

/**
 * Wraps the single userNotificationSettings field. A missing or null field gives null settings
 * rather than an error.
 */
public object UserNotificationSettingsAdapter : Adapter<GetNotificationSettingsQuery.Data> {
  public val RESPONSE_NAMES: List<String> = listOf("userNotificationSettings")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.Data {
    var _userNotificationSettings: GetNotificationSettingsQuery.UserNotificationSettings? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        // obj(false) reads the nested object without buffering. toJson uses the same flag, so the
        // two sides stay alike.
        0 -> _userNotificationSettings = NotificationSettingsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetNotificationSettingsQuery.Data(
      userNotificationSettings = _userNotificationSettings
    )
  }

  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetNotificationSettingsQuery.Data
  ) {
    writer.u1("userNotificationSettings")
    NotificationSettingsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.userNotificationSettings)
  }
}
