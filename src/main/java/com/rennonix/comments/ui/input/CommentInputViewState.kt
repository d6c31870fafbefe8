package com.rennonix.comments.ui.input

import com.airbnb.mvrx.MavericksState
import com.rennonix.contacts.ui.ContactViewState

/**
 * Maverick state for the comment input: the draft markup, whether sending is enabled, contact
 * matches for a mention query and whether they show, a pending mention, and reply-button
 * visibility.
 */
data class CommentInputViewState(
    val content: String = "",
    val isSendEnabled: Boolean = false,
    val atMentionContactMatches: List<ContactViewState> = emptyList(),
    val showAtMentionContactMatches: Boolean = false,
    val insertAtMention: ContactViewState? = null,
    val recordAReplyButtonsVisibility: RecordAReplyButtonsVisibility =
        RecordAReplyButtonsVisibility.DEFAULT,
) : MavericksState
