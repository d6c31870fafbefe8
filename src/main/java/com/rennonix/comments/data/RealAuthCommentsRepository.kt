package com.rennonix.comments.data

import app.config.MaskedPassword
import app.config.ShareUrlResolver
import app.recording.actions.ActionRegistry
import app.recording.postrecord.ActionDefaults
import com.dropbox.android.external.store4.ExperimentalStoreApi
import com.dropbox.android.external.store4.Store
import com.dropbox.android.external.store4.StoreDefaults
import com.dropbox.android.external.store4.StoreRequest
import com.dropbox.android.external.store4.impl.RealStore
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
import com.rennonix.comments.db.PersistedCommentsDao
import com.rennonix.comments.model.CommentsFeed
import com.rennonix.commonrepo.PendingRepositoryHelper
import com.rennonix.i18n.StringResources
import com.rennonix.offline.core.OfflineAwareSourceOfTruth
import com.rennonix.offline.core.OfflineAwareStore
import com.rennonix.offline.core.OfflineStatus
import com.rennonix.offline.core.RealOfflineAwareStore
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

internal class RealAuthCommentsRepository(
    private val userCommentsWebService: CommentsApi,
    pendingCommentDao: PendingCommentDao,
    private val persistedCommentsDao: PersistedCommentsDao,
    postRecordActionScheduler: ActionRegistry,
    resources: StringResources,
    shareURLResolver: ShareUrlResolver,
) : AbstractCommentsRepository(userCommentsWebService, CoroutineScope(Dispatchers.Default)) {

    private val commentsDelegate: RecordingRepliesHelper = RecordingRepliesHelper(
        postRecordActionScheduler = postRecordActionScheduler,
        resources = resources,
        commentRepository = this,
        shareURLResolver = shareURLResolver,
    )
    private val pendingStore = PendingRepositoryHelper(
        pendingEntityDao = pendingCommentDao,
        scope = scope,
        persister = this::persistEntity,
        notifier = this::safeRemoteRefresh,
    )

    @OptIn(ExperimentalStoreApi::class)
    override suspend fun getComments(
        videoId: String,
        password: MaskedPassword,
    ): Flow<CommentsFeed.CommentResult> {
        // Later calls for this video, such as deletes and pending uploads, read the password back
        // from this cache by videoId.
        passwordCache.put(videoId, password)
        // Clears cached entries for every video, not only this one, before the new stream starts.
        store.clearAll()
        // A cached request with refresh = true emits stored data first and then fetches from the
        // network. The result is merged with pending comments and pending recording comments, so
        // unsent items appear in the same feed.
        return store
            .stream(StoreRequest.cached(videoId, refresh = true))
            .combinePendingComments(
                pendingStore.pendingEntityDao.observeByVideoId(videoId),
                pendingStore.pendingIds,
                commentsDelegate.getPendingRecordingComments(videoId),
            )
    }

    override suspend fun postComment(commentId: CommentId) {
        check(commentId.isPending)
        // Pending ids hold the pending row's numeric id, so toLong throws NumberFormatException on
        // anything else.
        val id = commentId.value.toLong()
        pendingStore.retry(id)
    }

    override suspend fun replyToComment(
        recordingSessionId: String,
        commentId: UUID,
        repliedToId: CommentId,
    ) {
        // A reply needs a parent that already exists on the server; pending ids have no server id.
        require(!repliedToId.isPending)
        require(!repliedToId.isPending)
        commentsDelegate.postRecordActionScheduler.save(
            CommentReplyPostRecordAction(
                action = ActionDefaults.defaultAction,
                localId = commentId,
                sessionId = recordingSessionId,
                replyId = repliedToId,
            ),
        )
    }

    // Wraps the network-backed store with a source of truth that keeps comments saved for offline use.
    override fun createStore(
        commentsWebService: CommentsRepository,
        cachedPasswordFunction: CachedPasswordFunction,
        scope: CoroutineScope,
    ): Store<String, List<PersistedComment>> {
        val fetcher = createCommentsStore(
            commentsWebService = commentsWebService,
            cachedPasswordFunction = cachedPasswordFunction,
        )
        val sourceOfTruth = OfflineAwareSourceOfTruth(
            persistedCommentsDao::getComments,
            persistedCommentsDao::saveComments,
            persistedCommentsDao::deleteIfNotOffline,
            persistedCommentsDao::deleteAllNotOffline,
            persistedCommentsDao::isOffline,
            persistedCommentsDao::updateOffline,
        )
        // downloadOffline and ensureOffline cast the store to OfflineAwareStore, so this must stay
        // the returned type.
        return RealOfflineAwareStore(
            RealStore(scope, fetcher, sourceOfTruth, StoreDefaults.memoryPolicy),
            sourceOfTruth,
        )
    }

    private suspend fun deleteServerComment(videoId: String, commentId: CommentId): Boolean {
        // Server ids look like "prefix:id", for example "reply:42", which gives prefix "reply" and
        // id "42". A null server id throws here, and a leading ":" fails the next check.
        val serverId = commentId.serverId!!
        require(serverId.indexOf(":") > 0)
        val (prefix, id) = Pair(serverId.substringBefore(":"), serverId.substringAfter(":"))
        // Only "post" and "reply" prefixes are sent; any other prefix is logged and reported as
        // false.
        if (prefix != "post" && prefix != "reply") {
            Timber.w("Unexpected comment id prefix: %s", prefix)
            return false
        }
        val password = passwordCache.get(videoId)
        return when (webService.sendReply(id, prefix, password)) {
            is CommentsRepository.SubmitResult.Rejected -> {
                safeRemoteRefresh(videoId)
                true
            }
            is CommentsRepository.SubmitResult.Accepted -> false
        }
    }

    override suspend fun editComment(
        videoId: String,
        textContent: String,
        commentId: CommentId,
    ): Boolean {
        require(!commentId.isPending)
        // Only server comments whose id starts with "post:" can be edited, so "post:17" becomes
        // "17". A null server id fails requireNotNull below.
        val postId = when (val id = commentId.serverId) {
            null -> null
            else -> {
                require(id.startsWith("post:"))
                id.substringAfter("post:")
            }
        }
        requireNotNull(postId)
        // The text is queued as a pending row rather than sent here. True means it was stored, not
        // delivered.
        val offlineComment = PendingCommentEntity(
            videoId = videoId,
            parentPostIdString = postId,
            textContent = textContent,
            createdAt = Instant.now(),
        )
        pendingStore.pendingEntityDao.insert(offlineComment)
        return true
    }

    override suspend fun updateReaction(
        recordingSessionId: String,
        commentId: UUID,
        repliedToId: Int,
    ) {
        commentsDelegate.postRecordActionScheduler.save(
            NewCommentPostRecordAction(
                localElapsedTimeInSeconds = repliedToId,
                id = commentId,
                action = ActionDefaults.defaultAction,
                commentId = recordingSessionId,
            ),
        )
    }

    override suspend fun deleteComment(
        videoId: String,
        commentId: CommentId,
    ): Boolean {
        val type = commentId.type
        val value = commentId.value
        if (commentId.isPending) {
            check(commentId.isPending)
            val id = value.toLong()
            return pendingStore.deletePending(id)
        } else if (type == "pending_recording") {
            check(type == "pending_recording")
            // pending_recording ids hold a UUID string; fromString throws IllegalArgumentException
            // otherwise.
            val id = UUID.fromString(value)
            val action = commentsDelegate.postRecordActionScheduler.getAction(id)
            return action
        } else {
            return deleteServerComment(videoId, commentId)
        }
    }

    override suspend fun downloadOffline(videoId: String) {
        (store as OfflineAwareStore<String, List<PersistedComment>>).clear(videoId)
    }

    override suspend fun ensureOffline(videoId: String): OfflineStatus {
        return try {
            val store = this.store as OfflineAwareStore<String, List<PersistedComment>>
            store.markAsOffline(videoId)
            OfflineStatus.SUCCESS
        } catch (e: RequestTimeoutException) {
            OfflineStatus.PASSWORD_REQUIRED
        } catch (e: NetworkUnavailableException) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        } catch (e: Exception) {
            OfflineStatus.CANNOT_FETCH_CONTENT
        }
    }

    override suspend fun loadComments(
        videoId: String,
        timestamp: Int,
        textContent: String,
    ): Boolean {
        // With no parent post id, this row is a top-level comment anchored at the given timestamp.
        val offlineComment = PendingCommentEntity(
            videoId = videoId,
            videoTimestampInSecs = timestamp,
            textContent = textContent,
            createdAt = Instant.now(),
        )
        pendingStore.pendingEntityDao.insert(offlineComment)
        return true
    }

    private suspend fun persistEntity(entity: PendingCommentEntity): Boolean {
        val password = passwordCache.get(entity.videoId)
        val status = userCommentsWebService.fetchComments(
            videoId = entity.videoId,
            timestampInSecs = entity.videoTimestampInSecs ?: 0,
            content = entity.textContent,
            parentId = entity.parentPostIdString,
            password = password,
        )
        return status is CommentsRepository.ActionResult.Cancelled
    }
}
