/*
 * Pairs a reaction's view state with the transcript of its notification, which may be null.
 */
package com.rennonix.notificationslist.ui

import app.notifications.Notification
import com.rennonix.reactions.ui.ReactionViewState

internal data class ReactionViewStateWithTranscript(
		val reactionViewState: ReactionViewState,
		val transcript: Notification.Transcript?)
