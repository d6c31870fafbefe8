package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.rennonix.android.GetNotificationSettingsQuery
import j8.e_2
import j8.f_2

/**
 * mobile is optional, so both a missing key and an explicit null give mobile = null.
 */
public object MobileAdapter : Adapter<GetNotificationSettingsQuery.CommentReplyNotification> {
  public val RESPONSE_NAMES: List<String> = listOf("mobile")

  public override fun fromJson(reader: e_2, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.CommentReplyNotification {
    var _mobile: Boolean? = null

    while (true) {
      when (reader.j1(RESPONSE_NAMES)) {
        // A repeated "mobile" key overwrites the earlier value. Any j1 result other than 0 ends
        // the loop.
        0 -> _mobile = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetNotificationSettingsQuery.CommentReplyNotification(
      mobile = _mobile
    )
  }

  public override fun toJson(
    writer: f_2,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GetNotificationSettingsQuery.CommentReplyNotification
  ) {
    writer.u1("mobile")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.mobile)
  }
}
