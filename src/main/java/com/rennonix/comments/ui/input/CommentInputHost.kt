/*
 * Chooses and wires the comment input composable for either a video timestamp comment or a reply
 * to a thread. Its callbacks go to two places: content edits, contact queries, contact selection
 * and contact paging go to the view model, while send, close, URL opening and the record-a-reply
 * buttons go to action objects built around the fragment. Both record buttons get the same
 * permissions requester. The composable reads commentInputViewState.value during composition, so
 * it recomposes whenever that State changes. A non-null timestamp wins over thread state, and with
 * neither, composition throws.
 */
package com.rennonix.comments.ui.input

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.permissions.rememberManifestPermissionsRequester
import coil.compose.LocalImageLoader

/**
 * The constructor arguments fix which input variant this instance shows. Callers render it by
 * invoking the instance like a composable function.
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
        // Makes the fragment's image loader the LocalImageLoader for all content below it, so Coil
        // image composables inside the input use that loader instead of the default one.
        CompositionLocalProvider(
            LocalImageLoader provides fragment.imageLoader
        ) {
            // Remembered across recompositions, so recomposing does not create a new requester.
            // The one instance is handed to both record actions of whichever branch runs.
            val manifestPermissionsRequester = rememberManifestPermissionsRequester()

            // The timestamp is checked first. If timestampInSecs and threadViewStates are both
            // set, the timestamp input is shown and the thread state is ignored. For example,
            // timestampInSecs = 42 with a thread state present renders VideoTimestampCommentInput
            // at 42. A timestamp of 0 is not null, so it also takes this branch.
            if (timestampInSecs != null) {
                // The send action reads commentInputViewState.value when it runs, so it saves the
                // content current at that moment, not at composition.
                VideoTimestampCommentInput(
                    videoTimestampInSecs = timestampInSecs,
                    commentInputViewState = commentInputViewState.value,
                    onSend = RecordingStateAction(fragment, commentInputViewState),
                    updateContent = commentInputViewModel::onContentChanged,
                    onClosePressed = RecordingSetupAction(fragment),
                    openUrl = ContentSubmitHandler(fragment),
                    onContactMatchTapped = commentInputViewModel::onContactSelected,
                    showAtMentionSuggestionsFor = commentInputViewModel::onContactQueryChanged,
                    clearAtMentionSuggestions = commentInputViewModel::clearContacts,
                    markAtMentionAsInserted = commentInputViewModel::clearInput,
                    loadMoreContactsSearchResults = { commentInputViewModel.loadMoreContactsSearchResults() },
                    recordAReplyButtonsVisibility = commentInputViewState.value.recordAReplyButtonsVisibility,
                    onRecordAVideoReplyPressed = PermissionRequestAction(
                        fragment,
                        manifestPermissionsRequester
                    ),
                    onRecordAnAudioReplyPressed = PermissionRetryAction(
                        fragment,
                        manifestPermissionsRequester
                    )
                )
            } else if (threadViewStates != null) {
                // Wired like the timestamp input, except the record actions also receive
                // threadViewStates. Text is saved on send, read at that moment.
                ReplyCommentInput(
                    replyingThreadViewState = threadViewStates,
                    commentInputViewState = commentInputViewState.value,
                    updateContent = commentInputViewModel::onContentChanged,
                    onClosePressed = RecordingSetupAction(fragment),
                    onSend = RecordingStateAction(fragment, commentInputViewState),
                    openUrl = ContentSubmitHandler(fragment),
                    onContactMatchTapped = commentInputViewModel::onContactSelected,
                    showAtMentionSuggestionsFor = commentInputViewModel::onContactQueryChanged,
                    clearAtMentionSuggestions = commentInputViewModel::clearContacts,
                    markAtMentionAsInserted = commentInputViewModel::clearInput,
                    loadMoreContactsSearchResults = { commentInputViewModel.loadMoreContactsSearchResults() },
                    recordAReplyButtonsVisibility = commentInputViewState.value.recordAReplyButtonsVisibility,
                    onRecordAVideoReplyPressed = ShowPermissionPromptAction(
                        fragment,
                        manifestPermissionsRequester,
                        threadViewStates
                    ),
                    onRecordAnAudioReplyPressed = ApplyPermissionResultAction(
                        fragment,
                        manifestPermissionsRequester,
                        threadViewStates
                    )
                )
            } else {
                // Reached only when timestampInSecs and threadViewStates are both null. error
                // throws IllegalStateException during composition.
                error("Either timemstamp of threads should be provided")
            }
        }
    }
}
