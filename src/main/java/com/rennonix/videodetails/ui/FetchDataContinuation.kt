/*
 * Builds the video details screen state by combining four streams for one video (metadata,
 * comments, reactions and offline status) and turning each combined update into three separate
 * Async sections in the view-model state. A pending, loading or failed combined stream sets all
 * three sections to the same state. On success, each result is mapped independently, so comments
 * can fail while the video and reactions still show. Each success also sets viewerType from
 * ownership. The first success logs a screen event and a playback-start event, and the running job
 * is kept in loadJob.
 */
package com.rennonix.videodetails.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.rennonix.android.R
import com.rennonix.comments.data.Comment
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.comments.ui.threads.CommentsViewState
import com.rennonix.comments.ui.threads.SortingComparator
import com.rennonix.comments.ui.threads.isOwnComment
import com.rennonix.comments.ui.threads.toCommentViewState
import com.rennonix.offline.manager.OfflineStatus
import com.rennonix.reactions.data.Reaction
import com.rennonix.reactions.data.ReactionsRepository.ReactionsState
import com.rennonix.reactions.ui.ReactionViewState
import com.rennonix.reactions.ui.ReactionsViewState
import com.rennonix.reactions.ui.unicodeFor
import com.rennonix.recording.ui.ScreenAnalyticsEvent
import com.rennonix.videodetails.ui.VideoDetailsViewModel.CombineResult
import com.rennonix.videos.metadata.data.VideoMetadataRepository.VideoResult
import com.rennonix.videos.metadata.data.VideoMetadata2
import app.config.MaskedPassword
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import app.videocomments.CommentRepository.CommentResult
import java.time.Instant

fun VideoDetailsViewModel.fetchData(password: MaskedPassword?) {
    viewModelScope.launch {
        // The account is read once through first() before any stream is combined, so its avatar is
        // a snapshot reused for every later update; with no accountManager it is null and pending
        // items get no avatar.
        val userAccount = accountManager?.getUserAccount()?.first()

        val videoFlow = videosMetadataRepository.fetchVideoMetadata(videoId, password)
        val commentsFlow = commentsRepository.observeUpload(videoId, password)
        val reactionsFlow = reactionsRepository.observeReactions(videoId, password)
        // Without offline support the status stays empty.
        val offlineFlow = offlineManager?.observeStatus(videoId) ?: flowOf(null)

        // combine emits nothing until each of the four flows has emitted at least once, then emits
        // a new CombineResult whenever any one of them emits again.
        loadJob = combine(
            videoFlow,
            commentsFlow,
            reactionsFlow,
            offlineFlow,
            ::CombineResult
        ).executeInto {
            val videoDetailsViewState: Async<VideoDetailsViewState>
            val commentsViewState: Async<CommentsViewState>
            val reactionsViewState: Async<ReactionsViewState>
            // Uninitialized, Loading and Fail of the combined stream are copied to all three
            // sections alike; only Success maps each section on its own.
            when (it) {
                is Uninitialized -> {
                    videoDetailsViewState = Uninitialized
                    commentsViewState = Uninitialized
                    reactionsViewState = Uninitialized
                }
                is Loading -> {
                    videoDetailsViewState = Loading()
                    commentsViewState = Loading()
                    reactionsViewState = Loading()
                }
                is Fail -> {
                    val error = it.error
                    videoDetailsViewState = Fail(error)
                    commentsViewState = Fail(error)
                    reactionsViewState = Fail(error)
                    // Unlike the start event below, this failure event is not guarded by
                    // hasStarted, so it fires on every failed update, with no recording version
                    // and no offline flag.
                    videoViewTracker.trackPlaybackEvent(false, null, null)
                }
                is Success -> {
                    val combineResult = it()
                    val currentUser = userManager
                    val videoResult = combineResult.getVideoResult
                    val offlineStatus = combineResult.offlineSyncStatus

                    // Empty and still-loading metadata both surface as failures, told apart only
                    // by exception type, rather than as a Loading state.
                    videoDetailsViewState = when (videoResult) {
                        VideoResult.VideoResultEmpty -> Fail(VideoDetailsException())
                        VideoResult.VideoResultLoading -> Fail(VideoDetailsException2())
                        is VideoResult.VideoResultSuccess -> {
                            val details = videoResult.video
                            val video = details.videoPreviewData
                            val owner = video.owner
                            val isOwner = currentUser?.userId == owner.id
                            val thumbnailUrl = video.thumbnail.path
                            val ownerAvatarUrl = owner.avatarPath
                            // The offline flag in this state is true when any offline status is
                            // present, or when offline support exists and downloads are enabled,
                            // since && binds tighter than ||. Viewers with blank avatars are
                            // dropped before take(3), so up to three real avatars are shown; for
                            // example, five viewers with the second blank yield the first, third
                            // and fourth.
                            Success(
                                VideoDetailsViewState(
                                    video.id,
                                    video.name,
                                    dateTimePresenter.format(video.createdAt),
                                    owner.id,
                                    owner.displayName.orEmpty(),
                                    owner.firstName,
                                    if (!thumbnailUrl.isNullOrBlank()) cdnURLResolver.resolve(thumbnailUrl).toString() else null,
                                    if (!ownerAvatarUrl.isNullOrBlank()) cdnURLResolver.resolve(ownerAvatarUrl).toString() else null,
                                    shareURLResolver.resolve(video.id).toString(),
                                    null,
                                    details.downloadEnabled,
                                    offlineStatus != null || offlineManager != null && details.downloadEnabled,
                                    details.cta,
                                    details.description,
                                    details.tags.joinToString(" "),
                                    video.viewers
                                        .filter { viewer -> !viewer.avatarPath.isNullOrBlank() }
                                        .take(3)
                                        .mapNotNull { viewer ->
                                            val avatarUrl = viewer.avatarPath
                                            // The blank check repeats the filter above, so
                                            // mapNotNull drops nothing here in practice.
                                            if (!avatarUrl.isNullOrBlank()) cdnURLResolver.resolve(avatarUrl).toString() else null
                                        },
                                    video.totalViews,
                                    offlineStatus,
                                    isOwner,
                                    details.transcriptPhrases,
                                    currentUser != null,
                                    video.onWatchLater,
                                )
                            )
                        }
                        is VideoResult.VideoResultError -> Fail(videoResult.error)
                    }

                    val isVideoLoaded = videoResult is VideoResult.VideoResultSuccess
                    // Ownership is worked out again outside the metadata when, because viewerType
                    // and the comment mapping need it even when the video did not load, in which
                    // case it is false.
                    val isOwner = if (isVideoLoaded) {
                        currentUser?.userId == (videoResult as VideoResult.VideoResultSuccess).video.videoPreviewData.owner.id
                    } else {
                        false
                    }
                    // viewerType is assigned on every success before it is read, which is what
                    // lets checkNotNull below pass.
                    viewerType = if (isOwner) VideoMetadata2.OWNER else VideoMetadata2.VIEWER

                    val commentsResult = combineResult.getCommentsResult
                    commentsViewState = when (commentsResult) {
                        CommentResult.Empty -> Fail(VideoDetailsException())
                        CommentResult.Failure -> Fail(VideoDetailsException2())
                        is CommentResult.Success -> {
                            val userAvatarUrl = userAccount?.avatar
                            val threads = arrayListOf<CommentThreadViewState>()
                            val currentUserName = currentUser?.displayName ?: ""
                            val currentUserId = currentUser?.userId
                            // Top-level comments and each comment's replies are sorted with the
                            // same comparator, and each top-level comment becomes the first item
                            // of its own thread.
                            for (comment in commentsResult.comments.sortedWith(SortingComparator(0))) {
                                val items = arrayListOf(
                                    comment.toCommentViewState(
                                        isOwner, comment.isOwnComment(currentUser),
                                        currentUserId, currentUserName, userAvatarUrl, cdnURLResolver, dateTimePresenter
                                    )
                                )
                                // Only persisted comments have their child comments added and are
                                // flagged as threads; any other comment becomes a single-item
                                // entry that is not a thread.
                                val isThread = comment is Comment.PersistedComment
                                if (isThread) {
                                    for (reply in (comment as Comment.PersistedComment).childComments.sortedWith(SortingComparator(0))) {
                                        items.add(
                                            reply.toCommentViewState(
                                                isOwner, reply.isOwnComment(currentUser),
                                                currentUserId, currentUserName, userAvatarUrl, cdnURLResolver, dateTimePresenter
                                            )
                                        )
                                    }
                                }
                                // The thread is keyed by the top-level comment's id as text, and
                                // its replies follow in sorted order.
                                threads.add(CommentThreadViewState(comment.id.toString(), items, isThread))
                            }
                            Success(CommentsViewState(threads))
                        }
                        // Loading comments are turned into a generic failure, whereas loading
                        // reactions below keep a Loading state.
                        CommentResult.Loading -> Fail(Exception())
                    }

                    val reactionsResult = combineResult.getReactionsResult
                    // No reactions is a success with an empty list; unknown and failed states both
                    // become a generic failure.
                    reactionsViewState = when (reactionsResult) {
                        is ReactionsState.Loading -> Loading()
                        is ReactionsState.NoReactions -> Success(ReactionsViewState(emptyList()))
                        is ReactionsState.Loaded -> {
                            val userAvatarUrl = userAccount?.avatar
                            val reactions = mutableListOf<ReactionViewState>()
                            val currentUserName = currentUser?.displayName ?: ""
                            val currentUserId = currentUser?.userId
                            // Reactions are ordered by their position in the video, earliest
                            // timestamp first.
                            for (reaction in reactionsResult.reactions.sortedBy { it.timestampInMs }) {
                                // Signed out, nothing is deletable. Signed in, a pending reaction
                                // always counts as the user's own, and a persisted one only when
                                // its userId matches.
                                val isMine = if (currentUser == null) {
                                    false
                                } else {
                                    when (reaction) {
                                        is Reaction.PersistedReaction -> currentUser.userId == reaction.userId
                                        is Reaction.PendingReaction -> true
                                    }
                                }
                                val reactionViewState = when (reaction) {
                                    is Reaction.PersistedReaction -> {
                                        val id = reaction.id.toString()
                                        val userId = reaction.userId
                                        // Only an empty name is replaced with the localized
                                        // default; a blank but non-empty name is kept as it is.
                                        val name = reaction.userName.ifEmpty {
                                            resources.getString(R.string.anonymous_reaction_poster_default_name)
                                        }
                                        val videoTimestamp = reaction.timestampInMs
                                        val unicode = unicodeFor(reaction, reactionEmojiMapper)
                                        val avatarUrl = reaction.avatarUrl
                                        val resolvedAvatarUrl =
                                            if (!avatarUrl.isNullOrBlank()) cdnURLResolver.resolve(avatarUrl).toString() else null
                                        val createdAt = dateTimePresenter.format(reaction.createdAt)
                                        ReactionViewState(
                                            reactionId = id, userId = userId, userName = name, timestampInMs = videoTimestamp,
                                            reactionUnicode = unicode, avatarUrl = resolvedAvatarUrl, timePosted = createdAt,
                                            shouldShowDelete = isMine,
                                        )
                                    }
                                    is Reaction.PendingReaction -> {
                                        val id = reaction.id.toString()
                                        val videoTimestamp = reaction.timestampInMs
                                        val unicode = unicodeFor(reaction, reactionEmojiMapper)
                                        // A pending reaction takes the current account's avatar
                                        // and the current user's id and name, so it shows under
                                        // the user's own identity.
                                        val resolvedAvatarUrl =
                                            if (!userAvatarUrl.isNullOrBlank()) cdnURLResolver.resolve(userAvatarUrl).toString() else null
                                        // A pending reaction has no server time yet.
                                        val createdAt = dateTimePresenter.format(Instant.now())
                                        ReactionViewState(
                                            reactionId = id, userId = currentUserId, userName = currentUserName,
                                            timestampInMs = videoTimestamp, reactionUnicode = unicode,
                                            avatarUrl = resolvedAvatarUrl, timePosted = createdAt, shouldShowDelete = isMine,
                                        )
                                    }
                                }
                                reactions.add(reactionViewState)
                            }
                            Success(ReactionsViewState(reactions))
                        }
                        is ReactionsState.UnknownReaction, is ReactionsState.Failed -> Fail(Exception())
                    }

                    // This cannot throw here, because viewerType was set earlier in the same
                    // success branch.
                    val currentViewerType = checkNotNull(viewerType)
                    // Only a fully downloaded video counts as offline for the playback event.
                    val isOffline = combineResult.offlineSyncStatus == OfflineStatus.Downloaded
                    // The recording version is null when metadata did not load, and it is passed
                    // as such to the start event.
                    val videoStatus = if (isVideoLoaded) (videoResult as VideoResult.VideoResultSuccess).video.recordingVersion else null
                    // The screen is reported only once, on the first successful load.
                    if (hasStarted.compareAndSet(false, true)) {
                        analyticsLogger.log(
                            ScreenAnalyticsEvent(
                                videoId = videoId,
                                viewerType = currentViewerType.name,
                                navigationSource = navigationSource
                            )
                        )
                        videoViewTracker.trackPlaybackEvent(true, videoStatus, isOffline)
                    }
                }
            }
            // Each update replaces all three sections at once, so a section never keeps a value
            // from an earlier emission.
            copy(
                videoDetailsViewState = videoDetailsViewState,
                commentsViewState = commentsViewState,
                reactionsViewState = reactionsViewState,
            )
        }
    }
}
