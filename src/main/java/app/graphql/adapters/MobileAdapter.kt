/*
 * Maps the comment-reply notification settings object to and from JSON. Its one field, mobile, is
 * an optional Boolean.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.rennonix.android.GetNotificationSettingsQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object MobileAdapter : Adapter<GetNotificationSettingsQuery.Comment_reply_notification> {
  public val RESPONSE_NAMES: List<String> = listOf("mobile")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.Comment_reply_notification {
    var _mobile: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableBooleanAdapter turns JSON null into Kotlin null, and an absent key also leaves
        // _mobile null. An empty object and one with mobile set to null both give mobile = null;
        // only true or false come through as values.
        0 -> _mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetNotificationSettingsQuery.Comment_reply_notification(
      mobile = _mobile
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetNotificationSettingsQuery.Comment_reply_notification
  ) {
    // The key is always written, as null when mobile is unset, so reading this output back yields
    // the same value.
    writer.name("mobile")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
  }
}
