/*
 * Pairs a pending placeholder comment with the thread it replies to, or null for a new top-level
 * comment.
 */
package com.rennonix.comments.data.internal

import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentId

data class RecordingReplyPendingComment(val pendingComment: Comment.PendingComment, val parentThreadId: CommentId?)
