/*
 * Reads the content from the Compose state at each invocation, not at construction, and passes it
 * to the fragment's saveTextResult.
 */
package com.rennonix.comments.ui.input

import androidx.compose.runtime.State

internal class RecordingStateAction(
    private val fragment: CommentInputFragment,
    private val commentInputViewStateDelegate: State<CommentInputViewState>
): () -> Unit {
    override fun invoke() {
        fragment.saveTextResult(commentInputViewStateDelegate.value.content)
    }
}
