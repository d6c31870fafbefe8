/*
 * Converts the First_video_view_notification object of GetNotificationSettingsQuery, whose only
 * field is an optional mobile Boolean. Nothing is required here: an absent or null mobile leaves
 * the property null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.GetNotificationSettingsQuery

internal object MobileAdapter2 : Adapter<GetNotificationSettingsQuery.First_video_view_notification> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetNotificationSettingsQuery.First_video_view_notification {
    var mobile: Boolean? = null

    while(true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // With no !! check, an empty object {} yields First_video_view_notification(mobile = null).
    return GetNotificationSettingsQuery.First_video_view_notification(
      mobile = mobile
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetNotificationSettingsQuery.First_video_view_notification,
  ) {
    writer.name("mobile")
    // A null mobile is written as JSON null, not left out.
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
  }

  val RESPONSE_FIELDS: List<String> = listOf("mobile")
}
