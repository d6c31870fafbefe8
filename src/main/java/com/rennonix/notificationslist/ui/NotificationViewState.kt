/*
 * Per-row view state for the notifications list, holding a notification's id, type, display text
 * and unseen flag, plus a nested details bottom sheet view state.
 */
package com.rennonix.notificationslist.ui

import app.notifications.NotificationType
import com.rennonix.comments.ui.threads.CommentThreadViewState

/**
 * Because emojis is a mutable ArrayList and data-class copies are shallow, changing it after
 * construction shows through every copy that shares it.
 */
internal data class NotificationViewState(
    val notificationId: String,
    val notificationType: NotificationType,
    val avatarUrl: String?,
    val userName: String,
    val title: String,
    val videoId: String,
    val videoTitle: String,
    val createdAt: String,
    val timestampInSeconds: Int?,
    val content: String?,
    val isUnseen: Boolean,
    val emojis: ArrayList<String>,
    val commentThreadViewState: CommentThreadViewState?,
    val notificationDetailsBottomSheetViewState: NotificationDetailsBottomSheetViewState
)
