package com.rennonix.comments.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.permissions.rememberManifestPermissionsRequester
import imageloading.LocalImageLoader

/**
 * Picks one of two input modes for the comment pane. A non-null timestampInSecs always wins;
 * threadViewStates is used only when there is no timestamp.
 */
internal class CommentInputHost(
    private val fragment: CommentInputFragment,
    private val timestampInSecs: Int?,
    private val commentInputViewModel: CommentInputViewModel,
    private val threadViewStates: CommentThreadViewState?,
    private val commentInputViewState: State<CommentInputViewState>
) {
    @Composable
    operator fun invoke() {
        // Composables below that read LocalImageLoader get the fragment's image loader.
        CompositionLocalProvider(
            LocalImageLoader provides fragment.imageLoader
        ) {
            // Remembered across recompositions and shared by both record actions of whichever
            // input is shown.
            val manifestPermissionsRequester = rememberManifestPermissionsRequester()

            if (timestampInSecs != null) {
                // The submit lambda reads commentInputViewState.value when it runs, so it saves
                // the content current at that moment, not at composition.
                VideoTimestampCommentInput(
                    timestampInSecs = timestampInSecs,
                    commentInputViewState = commentInputViewState.value,
                    getContentSubmit = { fragment.saveTextResult(commentInputViewState.value.content) },
                    onTextChange = commentInputViewModel::updateContent,
                    onCloseButtonPressed = fragment::onCloseButtonPressed,
                    onOpenUrl = fragment::openUrl,
                    onContactSelected = commentInputViewModel::onAtMentionSuggestionTapped,
                    onSearchQueryUpdated = commentInputViewModel::searchFor,
                    onClearContactSuggestions = commentInputViewModel::clearContactSearch,
                    onMentionInserted = commentInputViewModel::markAtMentionAsInserted,
                    onLoadMoreContactsClicked = commentInputViewModel::loadMoreContactsSearchResults,
                    recordAReplyButtonsVisibility = commentInputViewState.value.recordAReplyButtonsVisibility,
                    onRecordVideoReplyClicked = PermissionRequestAction(
                        fragment,
                        manifestPermissionsRequester
                    ),
                    onRecordAudioReplyClicked = PermissionRetryAction(
                        fragment,
                        manifestPermissionsRequester
                    )
                )
            } else if (threadViewStates != null) {
                // Wired like the timestamp input, except the record actions also receive
                // threadViewStates. Text is saved when the snackbar shows, read at that moment.
                ReplyCommentInput(
                    threadViewStates = threadViewStates,
                    commentInputViewState = commentInputViewState.value,
                    onTextChange = commentInputViewModel::updateContent,
                    onCloseButtonPressed = fragment::onCloseButtonPressed,
                    onSnackbarShown = { fragment.saveTextResult(commentInputViewState.value.content) },
                    onSendUrlClicked = fragment::openUrl,
                    onContactSelected = commentInputViewModel::onAtMentionSuggestionTapped,
                    onSearchQueryUpdated = commentInputViewModel::searchFor,
                    onClearContactSuggestions = commentInputViewModel::clearContactSearch,
                    onMentionInserted = commentInputViewModel::markAtMentionAsInserted,
                    onLoadMoreContactsClicked = commentInputViewModel::loadMoreContactsSearchResults,
                    recordAReplyButtonsVisibility = commentInputViewState.value.recordAReplyButtonsVisibility,
                    onRecordVideoReplyClicked = ShowPermissionPromptAction(
                        fragment,
                        manifestPermissionsRequester,
                        threadViewStates
                    ),
                    onRecordAudioReplyClicked = ApplyPermissionResultAction(
                        fragment,
                        manifestPermissionsRequester,
                        threadViewStates
                    )
                )
            } else {
                // Reached only when both timestampInSecs and threadViewStates are null; throws
                // IllegalStateException.
                error("Either timemstamp of threads should be provided")
            }
        }
    }
}
