/*
 * A fixed, ordered list of notification type keys stored as raw strings.
 */
package com.rennonix.settings

val notificationTypes = listOf(
    "first_video_view_notification",
    "video_comment_notification",
    "comment_reply_notification",
    "video_reaction_notification",
)
