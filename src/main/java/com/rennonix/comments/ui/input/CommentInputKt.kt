/*
 * Draws the comment composer in Compose: a title bar, an optional read-only copy of the thread
 * being replied to, optional @-mention contact matches, a text field, and either a send button or
 * record-reply buttons. VideoTimestampCommentInput and ReplyCommentInput both delegate to
 * CommentInput. They differ only in the title they build and whether a thread is passed. No state
 * is held here. Each pass reads CommentInputViewState, and every user action is handed back
 * through the caller's callbacks. For @-mentions, the text field gets the query and clear
 * callbacks plus the pending insertAtMention value and markAtMentionAsInserted. The contact list
 * gets onContactMatchTapped, so the caller decides what each field sees next.
 */
package com.rennonix.comments.ui.input

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.comments.ui.threads.CommentThreadList
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.contacts.ui.ContactViewState
import com.rennonix.i18n.DurationFormatter
import com.rennonix.comments.ui.input.RecordAReplyButtonsVisibility.Companion.DEFAULT

/**
 * Shared body of both composer variants. The title bar and the input row use weight(1f, fill =
 * false), so they may stay at their own height. The thread header and contact list use fill =
 * true, so they are stretched to their share of whatever height the column is given. Callers that
 * pass no replyingThreadViewState get no thread header at all.
 */
@Composable
internal fun CommentInput(
    title: String,
    commentInputViewState: CommentInputViewState,
    updateContent: (content: String) -> Unit,
    onClosePressed: () -> Unit,
    onSend: () -> Unit,
    replyingThreadViewState: CommentThreadViewState? = null,
    openUrl: (url: String) -> Unit,
    onContactMatchTapped: (ContactViewState) -> Unit,
    showAtMentionSuggestionsFor: (query: String) -> Unit,
    clearAtMentionSuggestions: () -> Unit,
    markAtMentionAsInserted: () -> Unit,
    loadMoreContactsSearchResults: () -> Unit,
    recordAReplyButtonsVisibility: RecordAReplyButtonsVisibility,
    onRecordAVideoReplyPressed: () -> Unit,
    onRecordAnAudioReplyPressed: () -> Unit,
) {
    // Only the top corners are rounded, the bottom edge stays square
    Box(
        modifier = Modifier
            .background(Color.Transparent)
            .clip(
                RoundedCornerShape(
                    topStart = MaterialTheme.shapes.extraLarge.topStart,
                    topEnd = MaterialTheme.shapes.extraLarge.topEnd,
                    bottomStart = CornerSize(0),
                    bottomEnd = CornerSize(0),
                )
            )
    ) {
        // The background is set on this inner Column, under the Box's clip, so the fill takes the
        // rounded-top, square-bottom shape.
        Column(modifier = Modifier.background(LocalLoomColors.current.colorSlot13)) {
            // Weighted with fill = false, so the bar's own 48dp height is kept even though it
            // takes part in weight sharing.
            TitleBar(
                title = title,
                onClosePressed = onClosePressed,
                modifier = Modifier.weight(1f, fill = false),
            )
            HorizontalDivider(color = LocalLoomColors.current.colorSlot1)
            // Renders nothing, not even its divider, when replyingThreadViewState is null.
            ReplyingThreadHeader(
                modifier = Modifier.weight(1f, fill = true),
                replyingThreadViewState = replyingThreadViewState,
                openUrl = openUrl
            )
            // The match list is drawn only while the view state's flag is set. The heightIn cap of
            // 220dp bounds it, so a long result set cannot take all the space above the text
            // field.
            if (commentInputViewState.showAtMentionContactMatches) {
                ContactList(
                    list = commentInputViewState.atMentionContactMatches,
                    onContactTapped = onContactMatchTapped,
                    loadNextPage = loadMoreContactsSearchResults,
                    modifier = Modifier
                        .weight(1f, fill = true)
                        .heightIn(max = 220.dp),
                )
            }
            Row(
                modifier = Modifier.weight(1f, fill = false),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the text field all row width left over after the trailing
                // button or buttons are measured.
                CommentTextField(
                    updateContent = updateContent,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                    showAtMentionSuggestionsFor = showAtMentionSuggestionsFor,
                    clearAtMentionSuggestions = clearAtMentionSuggestions,
                    atMentionToInsert = commentInputViewState.insertAtMention,
                    markAtMentionAsInserted = markAtMentionAsInserted,
                )

                // Compared by equality with the DEFAULT companion value. Only in that case is the
                // send button drawn. Any other value draws no send button, and each record button
                // appears only if its own flag is true. If both flags are false, the row holds
                // just the text field.
                if (recordAReplyButtonsVisibility == DEFAULT) {
                    // Aligned to the row's bottom edge rather than the vertical centre the Row
                    // uses for its other children.
                    SendButton(
                        modifier = Modifier.align(Alignment.Bottom),
                        enabled = commentInputViewState.isSendEnabled,
                        onTapped = onSend,
                    )
                } else {
                    if (recordAReplyButtonsVisibility.showVideoReply) {
                        RecordVideoReplyButton(
                            onTapped = onRecordAVideoReplyPressed,
                        )
                    }
                    if (recordAReplyButtonsVisibility.showAudioReply) {
                        RecordAudioReplyButton(
                            onTapped = onRecordAnAudioReplyPressed,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Composer for a comment pinned to a moment in a video. The seconds value is formatted by
 * DurationFormatter.formatSeconds and inserted into the comment_at_title string resource. No
 * replying thread is passed, so the header area stays empty.
 */
@Composable
internal fun VideoTimestampCommentInput(
    videoTimestampInSecs: Int,
    commentInputViewState: CommentInputViewState,
    updateContent: (content: String) -> Unit,
    onClosePressed: () -> Unit,
    onSend: () -> Unit,
    openUrl: (url: String) -> Unit,
    onContactMatchTapped: (ContactViewState) -> Unit,
    showAtMentionSuggestionsFor: (query: String) -> Unit,
    clearAtMentionSuggestions: () -> Unit,
    markAtMentionAsInserted: () -> Unit,
    loadMoreContactsSearchResults: () -> Unit,
    recordAReplyButtonsVisibility: RecordAReplyButtonsVisibility,
    onRecordAVideoReplyPressed: () -> Unit,
    onRecordAnAudioReplyPressed: () -> Unit,
) {
    CommentInput(
        title = stringResource(
            R.string.comment_at_title,
            DurationFormatter.formatSeconds(videoTimestampInSecs)
        ),
        commentInputViewState = commentInputViewState,
        updateContent = updateContent,
        onClosePressed = onClosePressed,
        onSend = onSend,
        openUrl = openUrl,
        onContactMatchTapped = onContactMatchTapped,
        showAtMentionSuggestionsFor = showAtMentionSuggestionsFor,
        clearAtMentionSuggestions = clearAtMentionSuggestions,
        markAtMentionAsInserted = markAtMentionAsInserted,
        loadMoreContactsSearchResults = loadMoreContactsSearchResults,
        recordAReplyButtonsVisibility = recordAReplyButtonsVisibility,
        onRecordAVideoReplyPressed = onRecordAVideoReplyPressed,
        onRecordAnAudioReplyPressed = onRecordAnAudioReplyPressed,
    )
}

/**
 * Composer for replying to an existing thread. It uses the fixed reply_to_thread title. Because
 * replyingThreadViewState is non-null here, the thread header and its divider are always shown
 * above the input.
 */
@Composable
internal fun ReplyCommentInput(
    replyingThreadViewState: CommentThreadViewState,
    commentInputViewState: CommentInputViewState,
    updateContent: (content: String) -> Unit,
    onClosePressed: () -> Unit,
    onSend: () -> Unit,
    openUrl: (url: String) -> Unit,
    onContactMatchTapped: (ContactViewState) -> Unit,
    showAtMentionSuggestionsFor: (query: String) -> Unit,
    clearAtMentionSuggestions: () -> Unit,
    markAtMentionAsInserted: () -> Unit,
    loadMoreContactsSearchResults: () -> Unit,
    recordAReplyButtonsVisibility: RecordAReplyButtonsVisibility,
    onRecordAVideoReplyPressed: () -> Unit,
    onRecordAnAudioReplyPressed: () -> Unit,
) {
    CommentInput(
        title = stringResource(R.string.reply_to_thread),
        commentInputViewState = commentInputViewState,
        updateContent = updateContent,
        onClosePressed = onClosePressed,
        onSend = onSend,
        replyingThreadViewState = replyingThreadViewState,
        openUrl = openUrl,
        onContactMatchTapped = onContactMatchTapped,
        showAtMentionSuggestionsFor = showAtMentionSuggestionsFor,
        clearAtMentionSuggestions = clearAtMentionSuggestions,
        markAtMentionAsInserted = markAtMentionAsInserted,
        loadMoreContactsSearchResults = loadMoreContactsSearchResults,
        recordAReplyButtonsVisibility = recordAReplyButtonsVisibility,
        onRecordAVideoReplyPressed = onRecordAVideoReplyPressed,
        onRecordAnAudioReplyPressed = onRecordAnAudioReplyPressed,
    )
}

/**
 * Shows the thread being replied to, with hideActions = true, above the text field. The divider
 * sits inside the null check, so an absent thread leaves no stray line between the title bar and
 * the input.
 */
@Composable
private fun ReplyingThreadHeader(
    modifier: Modifier = Modifier,
    replyingThreadViewState: CommentThreadViewState? = null,
    openUrl: (url: String) -> Unit
) {
    if (replyingThreadViewState != null) {
        // The scroll is applied to the Box that carries the weighted modifier from CommentInput.
        // The weight bounds its height, which lets a long thread scroll inside its share of the
        // column.
        Box(modifier = modifier.verticalScroll(rememberScrollState())) {
            CommentThreadList(
                threadViewState = replyingThreadViewState,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 16.dp,
                        vertical = 24.dp,
                    ),
                openUrl = openUrl,
                hideActions = true,
            )
        }
        HorizontalDivider(color = LocalLoomColors.current.colorSlot1)
    }
}

/**
 * Fixed 48dp bar. The close button sits at the Box's default top-start position. The title is
 * centred across the full width, independent of the button, so the button does not shift the text.
 */
@Composable
private fun TitleBar(
    title: String,
    onClosePressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .clip(RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .background(LocalLoomColors.current.colorSlot13),
    ) {
        CloseButton(
            onClick = onClosePressed
        )
        // The Column is what gets centred in the Box. The single Text inside takes the mBook style
        // recoloured to colorSlot11.
        Column(
            modifier = Modifier.align(Alignment.Center)
        ) {
            Text(
                text = title,
                style = LocalLoomTypography.current.mBook.copy(color = LocalLoomColors.current.colorSlot11),
            )
        }
    }
}

/**
 * The test tag lets UI tests find this button. The same tag pattern is used by the audio and send
 * buttons.
 */
@Composable
internal fun RecordVideoReplyButton(
    onTapped: () -> Unit,
) {
    IconActionButton(
        onTapped = onTapped,
        icon = R.drawable.video_reply,
        contentDescription = R.string.record_a_video_reply_button_content_description,
        modifier = Modifier.testTag("RECORD_A_VIDEO_REPLY_BUTTON"),
    )
}

@Composable
internal fun RecordAudioReplyButton(
    onTapped: () -> Unit,
) {
    IconActionButton(
        onTapped = onTapped,
        icon = R.drawable.audio_reply,
        contentDescription = R.string.record_an_audio_reply_button_content_description,
        modifier = Modifier.testTag("RECORD_AN_AUDIO_REPLY_BUTTON"),
    )
}

/**
 * Tapping while disabled is swallowed by the wrapper lambda rather than by disabling the
 * IconButton, so the button stays clickable. Only the icon changes, between send_enabled and
 * send_disabled, with the same content description in both states.
 */
@Composable
internal fun SendButton(
    modifier: Modifier,
    enabled: Boolean,
    onTapped: () -> Unit,
) {
    IconActionButton(
        onTapped = { if (enabled) onTapped() },
        icon = if (enabled) R.drawable.send_enabled else R.drawable.send_disabled,
        contentDescription = R.string.send_button_content_description,
        modifier = modifier.testTag("SEND_COMMENT_BUTTON"),
    )
}

/**
 * Wraps the contacts module's ContactList with full width and a trailing divider. The fully
 * qualified call is needed because this private function has the same name. loadNextPage is passed
 * straight through for paging the search results.
 */
@Composable
private fun ContactList(
    list: List<ContactViewState>,
    onContactTapped: (ContactViewState) -> Unit,
    loadNextPage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    com.rennonix.contacts.ui.ContactList(
        modifier = modifier.fillMaxWidth(),
        contacts = list,
        onContactTapped = onContactTapped,
        loadNextPage = loadNextPage,
    )
    HorizontalDivider(color = LocalLoomColors.current.colorSlot1)
}

@Composable
private fun CloseButton(onClick: () -> Unit) {
    // contentDescription is null on the close icon, unlike the action buttons, which take a string
    // resource.
    IconButton(
        onClick = onClick,
    ) {
        Icon(
            imageVector = Icons.Default.Close,
            contentDescription = null,
        )
    }
}

/**
 * Shared look for the send and record buttons. The clickable area is 24dp + 32dp = 56dp square
 * around a 24dp icon, leaving 16dp on each side. The background is colorSlot13, the same colour as
 * the composer column, so the square blends into the sheet.
 */
@Composable
private fun IconActionButton(
    onTapped: () -> Unit,
    @DrawableRes icon: Int,
    @StringRes contentDescription: Int,
    modifier: Modifier,
) {
    IconButton(
        onClick = onTapped,
        modifier = modifier
            .size(24.dp + 32.dp)
            .background(LocalLoomColors.current.colorSlot13)
    ) {
        // The icon is tinted colorSlot10, so the drawable's own colours are replaced. The enabled
        // and disabled send icons are told apart only by their shapes under this tint.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(icon),
            contentDescription = stringResource(contentDescription),
            tint = LocalLoomColors.current.colorSlot10
        )
    }
}
