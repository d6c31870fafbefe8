/*
 * Builds the comment fetcher and turns the store's comment stream into CommentResult values.
 * createCommentsStore wraps CommentsFetcherContinuation as a result-returning Fetcher keyed by
 * video id. combinePendingComments joins the store responses with three local flows: pending text
 * comments, the ids now being posted, and pending recording replies. For each data response it
 * rebuilds the list, placing pending items as replies or appending them at the end. Error
 * responses map to Failure, Empty or Loading.
 */
package com.rennonix.comments.data.internal

import app.commondb.dao.PendingCommentEntity
import app.videocomments.CommentRepository.CommentResult
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.StoreResponse
import com.rennonix.api.ConvertingFlow
import com.rennonix.comments.data.CachedPasswordFunction
import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentId
import com.rennonix.comments.data.CommentsWebService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The fetcher reads the video's password from passwordFunction on every fetch.
 */
internal fun createCommentsStore(
    commentsWebService: CommentsWebService,
    passwordFunction: CachedPasswordFunction
): Fetcher<String, List<Comment.PersistedComment>> {
    // One continuation instance is created here and reused for every video id the Fetcher is asked
    // for.
    val fetcher = CommentsFetcherContinuation(commentsWebService, passwordFunction)
    return Fetcher.ofResult { videoId: String -> fetcher(videoId) }
}

/**
 * Merges the store response with the pending comments and the pending recording replies.
 * Pending replies are attached to their parent comment, pending comments without a parent
 * are appended to the end of the list.
 */
internal fun Flow<StoreResponse<List<Comment.PersistedComment>>>.combinePendingComments(
    pending: Flow<List<PendingCommentEntity>>,
    inTransitPending: Flow<Set<Long>>,
    recordingRepliesPending: Flow<List<RecordingReplyPendingComment>>
): Flow<CommentResult> {
    // Loading and NoNewData responses are dropped before the merge.
    @Suppress("UNCHECKED_CAST")
    val responses = ConvertingFlow(this, 1) as Flow<StoreResponse<List<Comment.PersistedComment>>>
    // combine emits nothing until all four flows have emitted once. After that it redoes the whole
    // merge whenever any one of them emits, so a change in the in-transit set alone refreshes each
    // pending state.
    return combine(
        flow = responses,
        flow2 = pending,
        flow3 = inTransitPending,
        flow4 = recordingRepliesPending,
        transform = { pagingData, pendingComments, inTransitIds, recordingReplies ->
            when (pagingData) {
                is StoreResponse.Data -> {
                    val comments = pagingData.value
                    // Pending comments are grouped by the server id of their parent post, built
                    // from "post:" plus parentPostIdString. Those with no parent fall under the
                    // null key, which the end of the merge appends as top-level items.
                    val reliablePendingOnlyComments =
                        pendingComments.groupBy { pendingComment ->
                            pendingComment.parentPostIdString?.let {
                                CommentId.ofServer("post:${it}")
                            }
                        }.mapValues { (_, pendingComments) ->
                            pendingComments.map { pendingComment ->
                                val pendingCommentId = CommentId("${pendingComment.getLocalId()}", "pending")
                                Comment.PendingComment(
                                    id = pendingCommentId,
                                    textContent = pendingComment.textContent,
                                    videoTimestampInSecs = pendingComment.videoTimestampInSecs,
                                    state = when {
                                        // A pending comment shows POSTING only while its local id
                                        // is in the in-transit set, and FAILED otherwise. For
                                        // example, local ids 3 and 4 with an in-transit set of {3}
                                        // give POSTING and FAILED.
                                        pendingComment.getLocalId() in inTransitIds -> Comment.PendingComment.State.POSTING
                                        else -> Comment.PendingComment.State.FAILED
                                    }
                                )
                            }
                        }

                    val pendingRecordingReplies = recordingReplies
                        .groupBy { it.parentThreadId }
                        .mapValues { (_, replies) ->
                            replies.map { it.pendingComment }
                        }

                    // For a parent id present in both maps, the right-hand map overrides the key,
                    // so recording replies come after that parent's pending text comments. Keys
                    // found only in the text-comment map keep their text comments unchanged.
                    val orphanedPendingReplies =
                        reliablePendingOnlyComments + pendingRecordingReplies.mapValues { (parentId, replies) ->
                            reliablePendingOnlyComments[parentId].orEmpty() + replies
                        }
                    // Only top-level comments are matched, and pending items go before the
                    // existing children. Entries whose parent id matches no top-level comment do
                    // not appear. For example, pending A and recording reply R under the id of
                    // post 7 give that comment the children [A, R, then its old children].
                    val combinedSet = comments
                        .map { persistedComment ->
                            val pendingReplies = orphanedPendingReplies[persistedComment.id]
                            if (pendingReplies != null) {
                                Comment.PersistedComment(
                                    id = persistedComment.id,
                                    textContent = persistedComment.textContent,
                                    videoTimestampInSecs = persistedComment.videoTimestampInSecs,
                                    userId = persistedComment.userId,
                                    userName = persistedComment.userName,
                                    avatarUrl = persistedComment.avatarUrl,
                                    childComments = pendingReplies + persistedComment.childComments,
                                    createdAt = persistedComment.createdAt
                                )
                            } else persistedComment
                        }
                        .let { persistedComments ->
                            persistedComments + (orphanedPendingReplies[null] ?: listOf())
                        }

                    CommentResult.Success(ArrayList(combinedSet))
                }

                is StoreResponse.Error.Exception -> when (pagingData.error) {
                    // The two error objects are matched by identity, and any other exception keeps
                    // the result at Loading.
                    NetworkUnavailableException -> CommentResult.Failure
                    RequestTimeoutException -> CommentResult.Empty
                    else -> CommentResult.Loading
                }

                is StoreResponse.Error -> CommentResult.Loading
                else -> throw IllegalStateException("$pagingData should have been filtered")
            }
        }
    )
}
