/*
 * Enumerates notification setting keys as Apollo enum values whose rawValue repeats the snake_case
 * entry name exactly. Many of these strings also occur verbatim in NotificationTrayType, but the
 * two enums are distinct types, so moving between them means going through rawValue rather than
 * assigning one to the other.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

/** Notification Settings Name: an enum reperesenting different types of Notification  Settings */
enum class NotificationSettingName(val rawValue: String) {
    retranscription_success_notification("retranscription_success_notification"),
    retranscription_failure_notification("retranscription_failure_notification"),
    video_task_response_notification("video_task_response_notification"),
    video_task_mention_notification("video_task_mention_notification"),
    insights_view_milestone_notification("insights_view_milestone_notification"),
    video_used_as_weave_clip("video_used_as_weave_clip"),
    comment_reaction_notification("comment_reaction_notification"),
    comment_reply_notification("comment_reply_notification"),
    first_video_view_notification("first_video_view_notification"),
    high_video_views_notification("high_video_views_notification"),
    weave_video_first_view("weave_video_first_view"),
    video_comment_notification("video_comment_notification"),
    video_reaction_notification("video_reaction_notification"),
    /**
     * NotificationTrayType has no identical raw string for this key, so matching it against tray
     * types by rawValue finds nothing.
     */
    added_to_watch_later_notification("added_to_watch_later_notification"),
    share_video_notification("share_video_notification"),
    reshare_video_notification("reshare_video_notification"),
    video_privacy_change_notification("video_privacy_change_notification"),
    external_ingestion_processing_notification("external_ingestion_processing_notification"),
    external_ingestion_completed_notification("external_ingestion_completed_notification"),
    space_invitation_notification("space_invitation_notification"),
    space_content_notification("space_content_notification"),
    space_all_hands_content_notification("space_all_hands_content_notification"),
    space_admin_action_notification("space_admin_action_notification"),
    space_state_change_notification("space_state_change_notification"),
    reminder_to_record_notification("reminder_to_record_notification"),
    /**
     * The tray enum spells mentions as commentMention, postCommentMention and replyCommentMention,
     * so this key does not match any of them by rawValue.
     */
    comment_mention_notification("comment_mention_notification"),
    new_follower_notification("new_follower_notification"),
    insights_digest_notification("insights_digest_notification"),
    insights_monthly_digest_notification("insights_monthly_digest_notification"),
    watch_later_reminder_notification("watch_later_reminder_notification"),
    /**
     * Unlike the other keys, this one ends in _setting rather than _notification;
     * NotificationTrayType carries the same raw string.
     */
    send_watch_later_reminder_weekdays_only_setting("send_watch_later_reminder_weekdays_only_setting"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Apollo EnumType holding the schema name; it is internal, so only this module can
         * reference it.
         */
        internal val type: EnumType = EnumType("NotificationSettingName")
    }
}
