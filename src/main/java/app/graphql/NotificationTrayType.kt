/*
 * Enumerates the notification kinds a tray entry can have, mixing snake_case and camelCase raw
 * strings. Each rawValue equals its entry name, so valueOf(raw) resolves any listed string and
 * throws IllegalArgumentException for anything else. The list partly overlaps
 * NotificationSettingName, though the two share no type.
 */
package app.graphql

import com.apollographql.apollo3.api.EnumType

/** Notification Tray type: an enum representing different types of Notification */
enum class NotificationTrayType(val rawValue: String) {
    pre_workspace_migration_admin_notification("pre_workspace_migration_admin_notification"),
    post_workspace_migration_admin_notification("post_workspace_migration_admin_notification"),
    post_workspace_migration_creator_lite_admin_notification("post_workspace_migration_creator_lite_admin_notification"),
    price_change_admin_notification("price_change_admin_notification"),
    account_deletion_first_notification("account_deletion_first_notification"),
    tax_id_or_address_change_admin_notification("tax_id_or_address_change_admin_notification"),
    retention_videos_nudge("retention_videos_nudge"),
    /**
     * From here on, several raw strings, such as retranscription_success_notification, are
     * identical to entries of NotificationSettingName, so a tray type can be matched to a setting
     * key by comparing rawValue.
     */
    retranscription_success_notification("retranscription_success_notification"),
    retranscription_failure_notification("retranscription_failure_notification"),
    video_task_response_notification("video_task_response_notification"),
    video_task_mention_notification("video_task_mention_notification"),
    calendar_efficiency_notification("calendar_efficiency_notification"),
    business_ai_trial_welcome("business_ai_trial_welcome"),
    insights_time_saved_notification("insights_time_saved_notification"),
    insights_view_milestone_notification("insights_view_milestone_notification"),
    recording_nudge_after_x_views_given_notification("recording_nudge_after_x_views_given_notification"),
    video_used_as_weave_clip("video_used_as_weave_clip"),
    comment_reaction_notification("comment_reaction_notification"),
    reply("reply"),
    /**
     * Entries such as contentLimitReached use camelCase; both the name and the rawValue keep that
     * case, so a case-changed string like CONTENTLIMITREACHED fails valueOf.
     */
    contentLimitReached("contentLimitReached"),
    creatorLiteLimitApproaching("creatorLiteLimitApproaching"),
    creatorLiteLimitReached("creatorLiteLimitReached"),
    vfv("vfv"),
    high_video_views_notification("high_video_views_notification"),
    weave_video_first_view("weave_video_first_view"),
    comment("comment"),
    workspaceInvitation("workspaceInvitation"),
    reaction("reaction"),
    membershipRoleChange("membershipRoleChange"),
    watchList("watchList"),
    shareVideo("shareVideo"),
    reshareVideo("reshareVideo"),
    videoPrivacyChange("videoPrivacyChange"),
    postCommentMention("postCommentMention"),
    replyCommentMention("replyCommentMention"),
    externalIngestionProcessing("externalIngestionProcessing"),
    externalIngestionCompleted("externalIngestionCompleted"),
    ingestion_integration_enabled_notification("ingestion_integration_enabled_notification"),
    space_invitation_notification("space_invitation_notification"),
    space_content_notification("space_content_notification"),
    space_all_hands_content_notification("space_all_hands_content_notification"),
    space_admin_action_notification("space_admin_action_notification"),
    space_state_change_notification("space_state_change_notification"),
    space_item_moved_notification("space_item_moved_notification"),
    /**
     * This entry sits apart from contentLimitReached; the order of entries here affects ordinal
     * and entries() order, not the raw string.
     */
    contentLimitApproaching("contentLimitApproaching"),
    reminder_to_record_notification("reminder_to_record_notification"),
    /**
     * commentMention has no snake_case twin in this enum, while NotificationSettingName uses
     * comment_mention_notification, so the two do not match by rawValue.
     */
    commentMention("commentMention"),
    newfollower("newfollower"),
    insightsDigest("insightsDigest"),
    insights_monthly_digest_notification("insights_monthly_digest_notification"),
    watch_later_reminder_notification("watch_later_reminder_notification"),
    /**
     * Shares its raw string with NotificationSettingName even though it ends in _setting.
     */
    send_watch_later_reminder_weekdays_only_setting("send_watch_later_reminder_weekdays_only_setting"),
    org_invite_accepted_with_incentives("org_invite_accepted_with_incentives"),
    meeting_bot_warning_notification("meeting_bot_warning_notification"),
    bulkReaction("bulkReaction"),
    video_trim_complete_notification("video_trim_complete_notification"),
    /**
     * UNKNOWN__ is listed like any other entry, so valueOf("UNKNOWN__") returns it rather than
     * throwing.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Schema name for Apollo, identical to the class name.
         */
        internal val type: EnumType = EnumType("NotificationTrayType")
    }
}
