/*
 * Immutable holder for what the notification details bottom sheet displays: author, video,
 * notification type, comment, reactions with transcript, an optional comment thread and a
 * timestamp.
 */
package com.rennonix.notificationslist.ui

import app.notifications.Notification
import app.notifications.NotificationType
import com.rennonix.comments.ui.threads.CommentThreadViewState

/**
 * Being a data class, its equality and copy cover every property; the video title and id, the
 * type, the creation text, the user name and the reactions list are non-null, and the rest may be
 * null.
 */
internal data class NotificationDetailsBottomSheetViewState(
    val avatarUrl:                     String?,
    val title:                         String?,
    val videoTitle:                    String,
    val thumbnailUrl:                  String?,
    val notificationType:              NotificationType,
    val comment:                       String?,
    val reactionsWithTranscript:       List<ReactionViewStateWithTranscript>,
    val videoId:                       String,
    val commentThreadViewState:        CommentThreadViewState?,
    val transcript:                    Notification.Transcript?,
    val timestampInSeconds:            Int?,
    val createdAt:                     String,
    val userName:                      String
)
