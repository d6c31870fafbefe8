package com.rennonix.activityfeed

import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.reactions.ui.ReactionViewState

/**
 * Orders the feed's comment threads and reactions by their place in the video, in milliseconds. A
 * thread takes the time of its first comment; a comment without a time sorts as 0.
 */
internal fun timestampComparator(): Comparator<Any> = compareBy { item ->
    when (item) {
        is CommentThreadViewState -> (item.singleComments.firstOrNull()?.timestampInSecs ?: 0) * 1000L
        is ReactionViewState -> item.timestampInMs.toLong()
        else -> 0L
    }
}
