/*
 * Serves a video's comment thread by merging a cached, offline-capable store of server comments
 * with two kinds of queued work: text comments held as pending entities, and recording-based
 * comments held as registry actions. New text comments are only inserted locally. The pending
 * helper later hands each one to persistEntity for upload and is given safeRemoteRefresh as its
 * notifier. Replies and video comments built from recordings are saved through the action registry
 * instead. observeUpload caches the video's password, which persistEntity and deleteServerComment
 * read, so protected videos need that call first.
 */
package com.rennonix.comments.data

import app.config.MaskedPassword
import app.config.ShareUrlResolver
import app.recording.actions.ActionRegistry
import com.dropbox.android.external.store4.ExperimentalStoreApi
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreBuilder
import app.commondb.dao.PendingCommentQueries
import app.videocomments.CommentRepository.CommentResult
import com.dropbox.android.external.store4.StoreRequest
import com.rennonix.comments.data.Comment.PersistedComment
import com.rennonix.comments.data.internal.CommentReplyPostRecordAction
import com.rennonix.comments.data.internal.NetworkUnavailableException
import com.rennonix.comments.data.internal.NewCommentPostRecordAction
import com.rennonix.comments.data.internal.RecordingRepliesHelper
import com.rennonix.comments.data.internal.RequestTimeoutException
import com.rennonix.comments.data.internal.combinePendingComments
import com.rennonix.comments.data.internal.createCommentsStore
import com.rennonix.comments.data.internal.getComments
import com.rennonix.comments.data.internal.isOffline
import com.rennonix.comments.data.internal.saveComments
import app.commondb.dao.PendingCommentDao
import app.commondb.dao.PendingCommentEntity
import com.rennonix.commonrepo.PendingRepositoryHelper
import com.rennonix.i18n.StringResources
import com.rennonix.offline.core.OfflineAwareSourceOfTruth
import com.rennonix.offline.core.OfflineAwareStore
import com.rennonix.offline.core.OfflineStatus
import com.rennonix.offline.core.RealOfflineAwareStore
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

internal class RealAuthCommentsRepository(
    private val userCommentsWebService: CommentsApi,
    pendingCommentDao: PendingCommentDao,
    private val persistedCommentsDao: PendingCommentQueries,
    postRecordActionScheduler: ActionRegistry,
    resources: StringResources,
    shareURLResolver: ShareUrlResolver,
) : AbstractCommentsRepository(userCommentsWebService, CoroutineScope(Dispatchers.Default)) {

    /**
     * Receives this repository as commentsRepository. Its postRecordActionScheduler is reused
     * below to save and delete recording actions, and it supplies the pending recording comments
     * merged in observeUpload.
     */
    private val commentsDelegate: RecordingRepliesHelper = RecordingRepliesHelper(
        postRecordActionScheduler = postRecordActionScheduler,
        resources = resources,
        commentsRepository = this,
        shareURLResolver = shareURLResolver,
    )
    /**
     * Owns the queue of pending text comments and shares this repository's scope; persistEntity
     * performs each upload.
     */
    private val pendingStore = PendingRepositoryHelper(
        pendingEntityDao = pendingCommentDao,
        scope = scope,
        persister = this::persistEntity,
        notifier = this::safeRemoteRefresh,
    )

    @OptIn(ExperimentalStoreApi::class)
    override suspend fun observeUpload(
        videoId: String,
        password: MaskedPassword?,
    ): Flow<CommentResult> {
        // Cached before streaming so later uploads and deletions for this video can send it; a
        // null password is stored too.
        passwordCache[videoId] = password
        // Clears the store for every video, not only this one; the request below sets refresh =
        // true, so it also triggers a network fetch.
        store.clearAll()
        // Server comments are combined with three pending sources: queued text comments for this
        // video, the ids the pending helper tracks, and queued recording comments.
        return store
            .stream(StoreRequest.cached(videoId, refresh = true))
            .combinePendingComments(
                pendingStore.pendingEntityDao.observeByVideoId(videoId),
                pendingStore.pendingIds,
                commentsDelegate.getPendingRecordingComments(videoId),
            )
    }

    override suspend fun postComment(commentId: CommentId): Boolean {
        // Only pending ids can be retried. Their value is the local numeric id, so a value of "12"
        // retries entity 12, and a non-numeric value throws NumberFormatException.
        check(commentId.isPending())
        val id = commentId.value.toLong()
        return pendingStore.retry(id)
    }

    override suspend fun replyToComment(
        parentId: String,
        videoId: UUID,
        commentId: CommentId,
    ): Boolean {
        // parentId is the video the reply is posted on, videoId the recording session whose
        // video becomes the reply. A reply needs a parent that already exists on the server;
        // pending ids have no server id.
        require(!commentId.isPending())
        // The reply is only queued here; the result is whatever the registry's save reports.
        return commentsDelegate.postRecordActionScheduler.save(
            CommentReplyPostRecordAction(
                recordingSessionId = videoId,
                targetVideoId = parentId,
                parentThreadId = commentId,
            ),
        )
    }

    // Wraps the network-backed store with a source of truth that keeps comments saved for offline use.
    override fun createStore(
        commentsWebService: CommentsWebService,
        cachedPasswordFunction: CachedPasswordFunction,
        scope: CoroutineScope,
    ): Store<String, List<PersistedComment>> {
        val fetcher = createCommentsStore(
            commentsWebService = commentsWebService,
            passwordFunction = cachedPasswordFunction,
        )
        // Reads, writes and counts saved comments per video, counts pending rows, and reads and
        // sets the offline and pending flags.
        val sourceOfTruth = OfflineAwareSourceOfTruth<String, List<PersistedComment>, List<PersistedComment>>(
            persistedCommentsDao::getComments,
            persistedCommentsDao::saveComments,
            { videoId -> persistedCommentsDao.countForVideo(videoId) },
            { persistedCommentsDao.countPending() },
            persistedCommentsDao::isOffline,
            persistedCommentsDao::setPendingFlag,
        )
        // removeOffline and ensureOffline cast store to OfflineAwareStore, which this wrapper
        // satisfies.
        return RealOfflineAwareStore(
            StoreBuilder.from(fetcher, sourceOfTruth).scope(scope).build(),
            sourceOfTruth,
        )
    }

    private suspend fun deleteServerComment(videoId: String, commentId: CommentId): Boolean {
        val serverId = commentId.getServerId()
        // The id must look like "prefix:id" with a non-empty prefix. An id with no colon (index
        // -1) or a leading colon (index 0) throws IllegalArgumentException.
        require(serverId.indexOf(":") > 0)
        // Splits at the first colon, so "reply:42" gives "reply" and "42", and "post:a:b" gives
        // "post" and "a:b".
        val (prefix, id) = Pair(serverId.substringBefore(":"), serverId.substringAfter(":"))
        // Only these two prefixes are sent as the comment kind; any other prefix returns false
        // without a request.
        if (prefix != "post" && prefix != "reply") {
            Timber.w("Unexpected comment id prefix: %s", prefix)
            return false
        }
        val password = passwordCache[videoId]
        return when (webService.deleteComment(id, prefix, password)) {
            is CommentsWebService.SubmitResult.Success -> {
                // Refetches so the deleted comment drops out of the observed stream.
                safeRemoteRefresh(videoId)
                true
            }
            is CommentsWebService.SubmitResult.Failure -> false
        }
    }

    override suspend fun editComment(
        videoId: String,
        textContent: String,
        commentId: CommentId,
    ): Boolean {
        require(!commentId.isPending())
        // The text becomes a reply to the server comment; only ids that start with "post:" can
        // be replied to, so "post:17" becomes "17".
        val id = commentId.getServerId()
        require(id.startsWith("post:"))
        val postId = id.substringAfter("post:")
        val offlineComment = PendingCommentEntity(
            localId = 0,
            videoId = videoId,
            parentPostId = null,
            parentPostIdString = postId,
            videoTimestampInSecs = null,
            textContent = textContent,
            createdAt = Instant.now(),
        )
        // Queued, not sent: this returns true once the row is inserted. persistEntity later
        // uploads it with postId as parentId.
        pendingStore.pendingEntityDao.insert(offlineComment)
        return true
    }

    override suspend fun updateReaction(
        videoId: String,
        commentId: UUID,
        reaction: Int,
    ): Boolean {
        // Queues a top-level comment whose content is the video of recording session commentId,
        // anchored at second `reaction` of videoId.
        return commentsDelegate.postRecordActionScheduler.save(
            NewCommentPostRecordAction(
                recordingSessionId = commentId,
                targetVideoId = videoId,
                videoTimestampInSecs = reaction,
            ),
        )
    }

    override suspend fun deleteComment(
        videoId: String,
        commentId: CommentId,
    ): Boolean {
        val type = commentId.type
        val value = commentId.value
        // Order matters: pending ids are tested first, then recording ids, and everything else is
        // treated as a server id.
        if (commentId.isPending()) {
            check(commentId.isPending())
            val id = value.toLong()
            return pendingStore.deletePending(id)
        } else if (type == "pending_recording") {
            check(type == "pending_recording")
            // The value must parse as a UUID or this throws IllegalArgumentException; it names the
            // queued recording action to cancel.
            val id = UUID.fromString(value)
            return commentsDelegate.postRecordActionScheduler.delete(id)
        } else {
            return deleteServerComment(videoId, commentId)
        }
    }

    /**
     * Removes this video's saved comments; the cast throws ClassCastException if store is not an
     * OfflineAwareStore.
     */
    override suspend fun removeOffline(videoId: String) {
        (store as OfflineAwareStore<String, List<PersistedComment>>).clear(videoId)
    }

    override suspend fun ensureOffline(videoId: String): OfflineStatus {
        return try {
            val store = this.store as OfflineAwareStore<String, List<PersistedComment>>
            // Fetches and saves the video's comments for offline use; failures become a status
            // instead of an exception.
            store.markAsOffline(videoId)
            OfflineStatus.SUCCESS
        } catch (e: RequestTimeoutException) {
            // A RequestTimeoutException is reported as PASSWORD_REQUIRED.
            OfflineStatus.PASSWORD_REQUIRED
        } catch (e: NetworkUnavailableException) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        }
    }

    override suspend fun loadComments(
        videoId: String,
        timestamp: Int,
        textContent: String,
    ): Boolean {
        // A top-level comment with no parent, anchored at timestamp seconds into the video.
        val offlineComment = PendingCommentEntity(
            localId = 0,
            videoId = videoId,
            parentPostId = null,
            parentPostIdString = null,
            videoTimestampInSecs = timestamp,
            textContent = textContent,
            createdAt = Instant.now(),
        )
        // Returns true once the row is queued; the upload happens later through persistEntity.
        pendingStore.pendingEntityDao.insert(offlineComment)
        return true
    }

    private suspend fun persistEntity(entity: PendingCommentEntity): Boolean {
        // Null when no password was cached for this video, for example if observeUpload never ran
        // for it.
        val password = passwordCache[entity.videoId]
        // Entities without a timestamp, such as replies queued by editComment, are sent with time
        // 0.
        val status = userCommentsWebService.addComment(
            videoId = entity.videoId,
            time = entity.videoTimestampInSecs ?: 0,
            body = entity.textContent,
            parentId = entity.parentPostIdString,
            password = password,
        )
        // Only ActionResult.Success counts as uploaded; any other result returns false to the
        // pending helper.
        return status is CommentsWebService.ActionResult.Success
    }
}
