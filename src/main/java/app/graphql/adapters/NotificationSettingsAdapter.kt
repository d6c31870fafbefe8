/*
 * Maps the user's notification settings object to and from
 * GetNotificationSettingsQuery.UserNotificationSettings. Each of the four keys hands its nested
 * value to that setting's own adapter. The adapter is wrapped with obj(false), so the nested
 * object's braces are opened and closed around it without buffering. It is also wrapped with
 * nullable(), so JSON null becomes Kotlin null. fromJson accepts the keys in any order, and toJson
 * writes all four in the list's order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetNotificationSettingsQuery

/**
 * Holds the four notification settings the user has. Each one is an optional nested object with
 * its own adapter, and a missing key or JSON null leaves that setting null.
 */
object NotificationSettingsAdapter : Adapter<GetNotificationSettingsQuery.UserNotificationSettings> {
    /**
     * The when branches depend on this order: 0 comment, 1 reply, 2 reaction, 3 first view.
     */
    val RESPONSE_NAMES = listOf("video_comment_notification", "comment_reply_notification", "video_reaction_notification", "first_video_view_notification")

    /**
     * Each local starts null and stays null if its key is absent. So a response with only
     * video_comment_notification yields one object and three nulls.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetNotificationSettingsQuery.UserNotificationSettings {
        var videoComment: GetNotificationSettingsQuery.Video_comment_notification? = null
        var commentReply: GetNotificationSettingsQuery.Comment_reply_notification? = null
        var videoReaction: GetNotificationSettingsQuery.Video_reaction_notification? = null
        var firstVideoView: GetNotificationSettingsQuery.First_video_view_notification? = null
        // selectName skips unknown keys and returns -1 at the end of the object, which ends the
        // loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) reads each nested object straight from the stream, so no branch here
                // can rewind it.
                0 -> videoComment = VideoCommentNotificationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                1 -> commentReply = MobileAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                2 -> videoReaction = VideoReactionNotificationAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                3 -> firstVideoView = MobileAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return GetNotificationSettingsQuery.UserNotificationSettings(
            video_comment_notification = videoComment,
            comment_reply_notification = commentReply,
            video_reaction_notification = videoReaction,
            first_video_view_notification = firstVideoView
        )
    }

    /**
     * A null setting is written as an explicit JSON null under its key, so the written object
     * always has all four keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetNotificationSettingsQuery.UserNotificationSettings) {
        writer.name("video_comment_notification")
        VideoCommentNotificationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.video_comment_notification)
        writer.name("comment_reply_notification")
        MobileAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.comment_reply_notification)
        writer.name("video_reaction_notification")
        VideoReactionNotificationAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.video_reaction_notification)
        writer.name("first_video_view_notification")
        MobileAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.first_video_view_notification)
    }
}
