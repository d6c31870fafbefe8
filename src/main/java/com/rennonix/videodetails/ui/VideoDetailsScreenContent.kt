package com.rennonix.videodetails.ui

import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.rennonix.activityfeed.FeedType
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.comments.ui.threads.CommentsViewState
import com.rennonix.commonui.Result
import com.rennonix.reactions.ui.ReactionsViewState
import report.AbusiveContent

/**
 * Creates a reusable [VideoDetailsFeed] for both regular and fullscreen feeds.
 *
 * @param videoDetailsViewState Video details panel state.
 * @param openUrl Callback to open an external route
 * @param canEditInfo Whether the user can edit titles and descriptions.
 * @param startTitleEditing Callback to open the title editing dialog.
 * @param editingTitle Whether the title is currently being edited.
 * @param updateTitle Callback to update the title.
 * @param onCancelTitleUpdate Callback to cancel edits.
 * @param startDescriptionEditing Callback to open the description editing dialog.
 * @param editingDescription Whether the description is currently being edited.
 * @param updateDescription Callback to update the description.
 * @param onCancelDescriptionUpdate Callback to cancel edits.
 * @param activityFeedViewState Fetched feed data source.
 * @param replyToComment Lambda which is triggered after a send comment actions.
 * @param deleteComment Lambda which is triggered after the delete comment action.
 * @param addComment Callback to send a comment.
 * @param retryComment Callback to retry a comment.
 * @param goToVideoLocation Callback to when a transcript phrase is tapped.
 * @param logTranscriptPhraseTapped Callback to track when a transcript is clicked.
 * @param offlineVideo Callback to sync or remove a video.
 * @param exportVideo Callback to export a video.
 * @param deleteReaction Callback to delete a reaction.
 * @param activityFeedListState Activity feed list state.
 * @param transcriptFeedListState Transcript feed list state.
 * @param showFullscreenFeeds Whether we should show fullscreen feeds.
 * @param activeFeed Informs whether to show activity or transcript content.
 * @param openLongPressMenu Callback that opens the bottom sheet menu when long pressing a comment.
 * @param modifier Content modifiers.
 * @param isOnWatchLater Whether the video is currently in the user's Watch Later list.
 * @param addToWatchLater Callback to add the video to the Watch Later list.
 * @param removeFromWatchLater Callback to remove the video from the Watch Later list.
 * @param bottomContentPadding Bottom padding for fullscreen video details content.
 */
@Composable
fun VideoDetailsScreenContent(
    videoDetailsViewState: VideoDetailsViewState,
    openUrl: (url: String) -> Unit,
    canEditInfo: Boolean,
    startTitleEditing: () -> Unit,
    updateTitle: (String) -> Unit,
    editingTitle: Boolean,
    onCancelTitleUpdate: () -> Unit,
    startDescriptionEditing: () -> Unit,
    updateDescription: (String) -> Unit,
    editingDescription: Boolean,
    onCancelDescriptionUpdate: () -> Unit,
    activityFeedViewState: Result<Pair<CommentsViewState, ReactionsViewState>>,
    replyToComment: (String, CommentThreadViewState) -> Unit,
    deleteComment: (String) -> Unit,
    addComment: () -> Unit,
    retryComment: (String) -> Unit,
    goToVideoLocation: (Int) -> Unit,
    logTranscriptPhraseTapped: () -> Unit,
    offlineVideo: (Boolean) -> Unit,
    copyShareLink: () -> Unit,
    shareVideo: () -> Unit,
    exportVideo: () -> Unit,
    deleteReaction: (String) -> Unit,
    activityFeedListState: LazyListState,
    transcriptFeedListState: LazyListState,
    showFullscreenFeeds: Boolean,
    activeFeed: FeedType,
    openActionBarTray: () -> Unit,
    openLongPressMenu: (AbusiveContent) -> Unit,
    modifier: Modifier,
    isOnWatchLater: Boolean,
    addToWatchLater: () -> Unit,
    removeFromWatchLater: () -> Unit,
    bottomContentPadding: Float,
) {
    // This is a pure pass-through: every parameter is forwarded to VideoDetailsFeed, and nothing
    // is checked or changed. A parameter added to VideoDetailsFeed has to be
    // added to this signature and this call as well. The arguments are named, so the differing
    // order of pairs such as updateTitle and editingTitle between the two signatures doesn't
    // matter. Regular and fullscreen layouts both go through this one call, with only
    // showFullscreenFeeds and bottomContentPadding telling them apart. The modifier is applied by
    // VideoDetailsFeed, not here.
    VideoDetailsFeed(
        videoDetailsViewState = videoDetailsViewState,
        openUrl = openUrl,
        isOwner = canEditInfo,
        startTitleEditing = startTitleEditing,
        updateTitle = updateTitle,
        editingTitle = editingTitle,
        cancelTitleEditing = onCancelTitleUpdate,
        startDescriptionEditing = startDescriptionEditing,
        updateDescription = updateDescription,
        editingDescription = editingDescription,
        cancelDescriptionEditing = onCancelDescriptionUpdate,
        activityViewStateAsyncResult = activityFeedViewState,
        replyToComment = replyToComment,
        deleteComment = deleteComment,
        addComment = addComment,
        retryComment = retryComment,
        goToVideoLocation = goToVideoLocation,
        logTranscriptPhraseTapped = logTranscriptPhraseTapped,
        offlineVideo = offlineVideo,
        copyShareLink = copyShareLink,
        shareVideo = shareVideo,
        exportVideo = exportVideo,
        deleteReaction = deleteReaction,
        activityFeedListState = activityFeedListState,
        transcriptFeedListState = transcriptFeedListState,
        pictureInPictureMode = showFullscreenFeeds,
        activeFeed = activeFeed,
        openActionBarTray = openActionBarTray,
        openLongPressMenu = openLongPressMenu,
        modifier = modifier,
        isInWatchLater = isOnWatchLater,
        addToWatchLater = addToWatchLater,
        removeFromWatchLater = removeFromWatchLater,
        bottomPadding = bottomContentPadding.dp,
    )
}
