/*
 * Converts the updated notification settings of the mutation result to and from JSON as four
 * optional nested objects, each with its own adapter. fromJson matches each key by its position in
 * RESPONSE_NAMES and stores the decoded object; keys that never appear stay null. toJson writes
 * all four keys in a fixed order, with null for absent settings.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateNotificationSettingMutation.CommentReplyNotification
import com.rennonix.android.UpdateNotificationSettingMutation.FirstVideoViewNotification
import com.rennonix.android.UpdateNotificationSettingMutation.UpdateNotificationSettings
import com.rennonix.android.UpdateNotificationSettingMutation.VideoCommentNotification
import com.rennonix.android.UpdateNotificationSettingMutation.VideoReactionNotification

object NotificationSettingsAdapter2 : Adapter<UpdateNotificationSettings> {
    /**
     * The positions tie keys to the when branches below. For example,
     * "video_reaction_notification" is index 2 and goes to MobileAdapter4, so reordering this list
     * without the branches would send keys to the wrong adapter.
     */
    val RESPONSE_NAMES = listOf("video_comment_notification", "comment_reply_notification", "video_reaction_notification", "first_video_view_notification")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationSettings {
        var _video_comment_notification: VideoCommentNotification? = null
        var _comment_reply_notification: CommentReplyNotification? = null
        var _video_reaction_notification: VideoReactionNotification? = null
        var _first_video_view_notification: FirstVideoViewNotification? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads the nested object directly without buffering it first;
                // nullable() turns a JSON null into Kotlin null instead of failing.
                0 -> _video_comment_notification = MobileFlagAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> _comment_reply_notification = MobileAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> _video_reaction_notification = MobileAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> _first_video_view_notification = MobileFlagAdapter3.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the input repeats a key, its last value wins, because each match overwrites the
        // variable.
        return UpdateNotificationSettings(
            videoCommentNotification = _video_comment_notification,
            commentReplyNotification = _comment_reply_notification,
            videoReactionNotification = _video_reaction_notification,
            firstVideoViewNotification = _first_video_view_notification
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationSettings) {
        // Every key is emitted even when its value is null, so the output keeps the same shape for
        // any value.
        writer.name("video_comment_notification")
        MobileFlagAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.videoCommentNotification)
        writer.name("comment_reply_notification")
        MobileAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.commentReplyNotification)
        writer.name("video_reaction_notification")
        MobileAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.videoReactionNotification)
        writer.name("first_video_view_notification")
        MobileFlagAdapter3.obj(false).nullable().toJson(writer, customScalarAdapters, value.firstVideoViewNotification)
    }
}
