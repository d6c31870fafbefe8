/*
 * Builds a CommentInputFragment for replying to a comment thread, with the thread's view state and
 * the source screen as arguments. It then calls registerResultListener with the activity's
 * fragment manager and the activity itself. Results reach the caller's onResult, and null results
 * are dropped.
 */
package com.rennonix.app.ui

import com.rennonix.comments.ui.input.CommentInputResult
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputFragment
import com.rennonix.comments.ui.threads.CommentThreadViewState

class OpenCommentInputForThread(
    private val receiver: FragmentActivity,
) : (CommentThreadViewState, Screen, (CommentInputResult) -> Unit) -> Unit {

    override fun invoke(threadViewState: CommentThreadViewState, sourceScreen: Screen, onResult: (CommentInputResult) -> Unit) {
        val fragment = CommentInputFragment()
        // These keys must match the ones CommentInputFragment reads, and both values must be types
        // bundleOf accepts, or it throws IllegalArgumentException.
        fragment.arguments = bundleOf(
            "COMMENT_INPUT_COMMENT_THREAD_VIEW_STATES_ARG" to threadViewState,
            "COMMENT_INPUT_SOURCE_SCREEN" to sourceScreen,
        )
        val fragmentManager = receiver.supportFragmentManager
        // A sheet closed without a choice yields null, which is not passed on.
        fragment.registerResultListener(fragmentManager, receiver) { result -> if (result != null) onResult(result) }
    }
}
