@file:Suppress("INVISIBLE_REFERENCE")

package com.rennonix.comments.ui.threads

import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.Comment.PersistedComment
import java.time.Instant

/**
 * Mode 0 orders Comments by creation time. Any other mode orders ReplayFrames by timestamp.
 */
class SortingComparator(private val mode: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int =
        when (mode) {
            0 -> {
                // A comment that isn't persisted yet gets the latest possible time, so it sorts after ones
                // already created.
                val a = (o1 as Comment).let { comment -> if (comment is PersistedComment) { comment.createdAt } else Instant.MAX }
                val b = (o2 as Comment).let { comment -> if (comment is PersistedComment) { comment.createdAt } else Instant.MAX }
                compareValues(a, b)
            }

            else -> compareValues(
                (o1 as io.sentry.android.replay.ReplayFrame).timestamp,
                (o2 as io.sentry.android.replay.ReplayFrame).timestamp,
            )
        }
}
