package com.rennonix.app.ui

import com.rennonix.comments.ui.input.CommentInputResult
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.rennonix.analytics.Screen
import com.rennonix.comments.ui.input.CommentInputFragment

class OpenCommentInputAtTimestamp(
    private val receiver: FragmentActivity,
) : (Int, Screen, (CommentInputResult) -> Unit) -> Unit {

    override fun invoke(timestamp: Int, sourceScreen: Screen, onResult: (CommentInputResult) -> Unit) {
        val fragment = CommentInputFragment()
        // Keys must match those CommentInputFragment reads.
        fragment.arguments = bundleOf(
            "COMMENT_INPUT_TIMESTAMP_ARG" to timestamp,
            "COMMENT_INPUT_SOURCE_SCREEN" to sourceScreen,
        )
        val fragmentManager = receiver.supportFragmentManager
        // Arguments are set before showing, so they are present when the fragment is created.
        // A sheet closed without a choice yields null, which is not passed on.
        fragment.registerResultListener(fragmentManager, receiver) { result -> if (result != null) onResult(result) }
    }
}
