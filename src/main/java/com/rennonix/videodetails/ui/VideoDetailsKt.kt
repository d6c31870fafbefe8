/*
 * Builds the video details screen: a player, an activity or transcript feed with a selector, a
 * reaction bar, a permissions banner, two confirmation dialogs and one modal bottom sheet. State
 * is read from VideoDetailsViewModel and ReactionsViewModel through collectAsState, and user
 * actions go out through the callback parameters or straight to the view models. Each sheet opener
 * first records which menu to show with setBottomSheetMenu and then sets bottomSheetOpen, so the
 * sheet content is picked from screenState.bottomSheetMenu. The comments and reactions results are
 * converted with toCommonAsync and zipped into one Result, which both the player and the feed
 * read. VideoDetailsFeed then chooses the list to show from the active feed type.
 */
package com.rennonix.videodetails.ui

import report.AbuseReport
import report.AbusiveContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.activityfeed.ActivityFeedContent
import com.rennonix.activityfeed.FeedSelector
import com.rennonix.activityfeed.FeedSelectorHeight
import com.rennonix.activityfeed.FeedType
import com.rennonix.activityfeed.TranscriptPhraseList
import com.rennonix.android.R
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.commonui.ConfirmDialog
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LoomDarkTheme
import com.rennonix.commonui.LoomModalBottomSheet
import com.rennonix.commonui.PermissionsBanner
import com.rennonix.commonui.Result
import com.rennonix.commonui.zip
import com.rennonix.player.PlayerViewModel
import com.rennonix.reactions.ui.EmojiPicker
import com.rennonix.reactions.ui.Orientation
import com.rennonix.reactions.ui.ReactionBar
// The reaction bar's heights: with the comment bar, as in portrait, and without it, as in landscape.
import com.rennonix.reactions.ui.ExpandedWidth as ReactionBarHeight
import com.rennonix.reactions.ui.CollapsedWidth as ReactionBarLandscapeHeight
import com.rennonix.reactions.ui.ReactionBarState as ReactionBarViewState
import com.rennonix.comments.ui.threads.CommentsViewState
import com.rennonix.reactions.ui.ReactionsViewState
import com.rennonix.reactions.ui.ReactionsViewModel
import com.rennonix.videodetails.PictureInPictureController
import kotlinx.coroutines.launch

/**
 * Screen entry point. It holds the local UI state (sheet visibility, the comment waiting for
 * delete confirmation, the reported content, and whether playback should resume) and places the
 * children by the fullscreen, feeds, picture-in-picture and orientation flags. Each collectAsState
 * below recomposes the screen when its property of VideoDetailsState changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VideoDetails(
    videoDetailsViewModel: VideoDetailsViewModel,
    playerViewModel: PlayerViewModel,
    reactionBarViewModel: ReactionsViewModel,
    pictureInPictureHelper: PictureInPictureController,
    videoDetailsViewState: VideoDetailsViewState,
    openUrl: (String) -> Unit,
    editingTitle: Boolean,
    editingDescription: Boolean,
    overlayReaction: String?,
    replyToComment: (String, CommentThreadViewState) -> Unit,
    addComment: () -> Unit,
    recordVideoReply: () -> Unit,
    recordAudioReply: () -> Unit,
    goToVideoLocation: (Int) -> Unit,
    keepScreenOn: (Boolean) -> Unit,
    offlineVideo: (Boolean) -> Unit,
    copyVideoLinkToClipboard: (String) -> Unit,
    showUrlShareSheet: (String) -> Unit,
    addReaction: (emojiKey: String, displayInReactionBar: Boolean) -> Unit,
    deleteReaction: (emojiKey: String) -> Unit,
    deleteVideo: () -> Unit,
    exportVideo: () -> Unit,
    navigateBack: () -> Unit,
    openPermissionsSettings: () -> Unit,
    sendAbuseReport: (AbuseReport) -> Boolean,
) {
    // The activity feed and the time bar are built from the comments and the reactions of the video.
    val videoAsync by videoDetailsViewModel.collectAsState(VideoDetailsState::commentsViewState)
    // Holds the reactions state, kept as an Async until it is converted and zipped with the
    // comments state below.
    val activityAsync by videoDetailsViewModel.collectAsState(VideoDetailsState::reactionsViewState)
    // screenState carries the layout flags (fullscreen, fullscreen feeds, picture-in-picture,
    // editing), the active feed and the current bottom sheet menu.
    val screenState by videoDetailsViewModel.collectAsState(VideoDetailsState::screenState)
    val showPermissionsDeniedBanner by videoDetailsViewModel.collectAsState(VideoDetailsState::showPermissionsDeniedBanner)
    val isRecordAnAudioReplyEnabled by videoDetailsViewModel.collectAsState(VideoDetailsState::isRecordAnAudioReplyEnabled)
    val isRecordAVideoReplyEnabled by videoDetailsViewModel.collectAsState(VideoDetailsState::isRecordAVideoReplyEnabled)
    // The report dialog at the end of the screen needs this flag and a non-null abuseReport at the
    // same time.
    val showReportConfirmationDialog by videoDetailsViewModel.collectAsState(VideoDetailsState::showReportConfirmationDialog)
    val abuseReport by videoDetailsViewModel.collectAsState(VideoDetailsState::abuseReport)

    // These four values come from the reaction bar view model. They feed the emoji picker, the
    // reaction bar and the player overlay.
    val emojisByCategory by reactionBarViewModel.collectAsState(ReactionBarViewState::emojisByCategory)
    val emojiSearchResults by reactionBarViewModel.collectAsState(ReactionBarViewState::emojiSearchResults)
    val reactionBarEmojis by reactionBarViewModel.collectAsState(ReactionBarViewState::reactionBarEmojis)
    val skinTone by reactionBarViewModel.collectAsState(ReactionBarViewState::skinTone)

    // Combines the two converted results into one Result of a Pair of comments and reactions
    // state, which is the type VideoDetailsFeed and LoomVideo take.
    val activityViewStateAsyncResult = zip(videoAsync.toCommonAsync(), activityAsync.toCommonAsync())

    val activityFeedListState = rememberLazyListState()
    val transcriptFeedListState = rememberLazyListState()
    // Decides whether LoomModalBottomSheet is composed at all. It is saved across configuration
    // changes, so an open sheet comes back after rotation.
    var bottomSheetOpen by rememberSaveable { mutableStateOf(false) }
    // Set by the effect below from the current menu and read when the sheet state is created.
    var skipPartiallyExpanded by rememberSaveable { mutableStateOf(false) }
    val modalBottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = skipPartiallyExpanded)
    val coroutineScope = rememberCoroutineScope()
    // When non-null, the delete-comment confirmation dialog is shown for this id. The feed's
    // delete callback only sets it; nothing is deleted until the user confirms.
    var commentIdToBeDeletedState by rememberSaveable { mutableStateOf<String?>(null) }
    // Records what pauseIfPlaying returned when the reaction menu opened, so only a video that was
    // playing is resumed afterwards.
    var wasPlayingBeforeOpeningReactionMenu by rememberSaveable { mutableStateOf(false) }

    val isLandscape = isLandscape()

    // Only flips the flag. The sheet appears because the flag adds LoomModalBottomSheet to the
    // composition.
    val showBottomSheet: () -> Unit = {
        coroutineScope.launch { bottomSheetOpen = true }
    }

    // Runs the hide animation first and clears the flag in invokeOnCompletion. The sheet therefore
    // leaves the composition only after hide finishes or its coroutine is cancelled, since
    // invokeOnCompletion also runs on cancellation.
    val hideBottomSheet: () -> Unit = {
        coroutineScope.launch { modalBottomSheetState.hide() }.invokeOnCompletion {
            bottomSheetOpen = false
        }
    }

    // Passed to the EmojiPicker so the picker can ask for the sheet to be fully expanded.
    val fullyExpandBottomSheet: () -> Unit = {
        coroutineScope.launch { modalBottomSheetState.expand() }
    }

    // The action bar tray is only shown fully expanded
    LaunchedEffect(screenState.bottomSheetMenu) {
        // Only the action bar tray skips the half-open state. For example, REACTIONS gives false,
        // so the emoji picker can rest partially expanded.
        skipPartiallyExpanded = screenState.bottomSheetMenu == TrayTrigger.ACTION_BAR_TRAY
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Keyed on both the menu and the sheet value, so it runs again whenever the reaction menu
    // settles into Hidden.
    LaunchedEffect(screenState.bottomSheetMenu, modalBottomSheetState.currentValue) {
        if (
            screenState.bottomSheetMenu == TrayTrigger.REACTIONS &&
            modalBottomSheetState.currentValue == SheetValue.Hidden // Reaction Menu closed
        ) {
            // Clears focus and hides the soft keyboard so neither outlives the closed reaction
            // menu.
            focusManager.clearFocus()
            keyboardController?.hide()
        }
    }

    // Hides the sheet before editing starts. Editing a title from the tray therefore closes the
    // tray first.
    val editTitle: () -> Unit = {
        hideBottomSheet()
        videoDetailsViewModel.startTitleEditing()
    }

    val editDescription: () -> Unit = {
        hideBottomSheet()
        videoDetailsViewModel.startDescriptionEditing()
    }

    // Fraction of the parent height the video takes; it is only used in the portrait,
    // non-fullscreen branch of the video constraints.
    val videoHeightPercentage = if (screenState.pictureInPictureMode) 0.6F else 0.4F

    // Copying and the share sheet both log the same share event after handing the URL to the
    // platform callback.
    val copyShareLink: () -> Unit = {
        copyVideoLinkToClipboard(videoDetailsViewState.shareUrl)
        videoDetailsViewModel.logShareEvent()
    }

    val shareVideo: () -> Unit = {
        showUrlShareSheet(videoDetailsViewState.shareUrl)
        videoDetailsViewModel.logShareEvent()
    }

    val reactionMenuBottomSheetContent: @Composable ColumnScope.() -> Unit = {
        EmojiPicker(
            emojisByCategory,
            skinTone,
            { emojiKey ->
                hideBottomSheet()
                // Passes true so the picked emoji is added with displayInReactionBar set. Taps on
                // the player overlay pass false instead.
                addReaction(emojiKey, true)
            },
            reactionBarViewModel::setSkinTone,
            reactionBarViewModel::updateEmojiSearchResults,
            fullyExpandBottomSheet,
            emojiSearchResults,
        )
    }

    // Order matters. The pause result is stored before the menu is set and the sheet opens, so the
    // resume effect below knows whether to play again.
    val openReactionMenu: () -> Unit = {
        wasPlayingBeforeOpeningReactionMenu = playerViewModel.pauseIfPlaying()
        videoDetailsViewModel.setBottomSheetMenu(TrayTrigger.REACTIONS)
        showBottomSheet()
    }

    // Resumes playback once the reaction menu goes away
    if (wasPlayingBeforeOpeningReactionMenu && modalBottomSheetState.currentValue != SheetValue.Hidden) {
        // This effect exists only while playback was paused for the menu and the sheet is not
        // Hidden. Once the sheet reaches Hidden, the condition fails, the effect leaves
        // composition and onDispose resumes playback. For example: playing → open menu → flag true
        // → sheet shown → sheet hidden → play() runs and the flag resets. It also runs if the
        // whole screen leaves composition while the menu is up.
        DisposableEffect(Unit) {
            onDispose {
                playerViewModel.play()
                wasPlayingBeforeOpeningReactionMenu = false
            }
        }
    }

    // Holds the content picked by the last long press or tray report. The abuse menu reads it when
    // an abuse type is chosen.
    var abusiveContent by rememberSaveable { mutableStateOf<AbusiveContent?>(null) }

    val longPressMenuBottomSheetContent: @Composable ColumnScope.() -> Unit = {
        ReportOptions(
            Modifier.navigationBarsPadding(),
            { abuse ->
                hideBottomSheet()
                // If no content was stored, the sheet still hides but no report is submitted.
                abusiveContent?.let { content ->
                    videoDetailsViewModel.submitAbuseReport(abuse, content)
                }
            },
        )
    }

    // Sets the menu and stores the content before opening the sheet, so the abuse menu has its
    // target when it first composes.
    val openLongPressMenu: (AbusiveContent) -> Unit = { content ->
        videoDetailsViewModel.setBottomSheetMenu(TrayTrigger.LONG_PRESS)
        abusiveContent = content
        showBottomSheet()
    }

    // Tray content. The watch-later toggle picks add or remove from its Boolean, and the report
    // action reuses openLongPressMenu with the video itself as the content.
    val actionBarTrayBottomSheetContent: @Composable ColumnScope.() -> Unit = {
        VideoDetailsPanel(
            videoDetailsViewState.title,
            videoDetailsViewState.avatarUrl,
            videoDetailsViewState.ownerDisplayName,
            videoDetailsViewState.createdAt,
            videoDetailsViewState.isOwner,
            editTitle,
            editDescription,
            videoDetailsViewState.isExportAllowed,
            exportVideo,
            shareVideo,
            copyShareLink,
            deleteVideo,
            videoDetailsViewState.showOfflineButton,
            videoDetailsViewState.offlineSyncStatus,
            offlineVideo,
            videoDetailsViewState.isWatchLaterEnabled,
            videoDetailsViewState.isInWatchLater,
            { add -> if (add) videoDetailsViewModel.addToWatchLater() else videoDetailsViewModel.removeFromWatchLater() },
            // Reporting from the tray reports the video itself, through the same abuse menu as a
            // long press.
            {
                openLongPressMenu(
                    AbusiveContent(
                        videoDetailsViewState.ownerUserId,
                        videoDetailsViewState.ownerDisplayName,
                        videoDetailsViewState.id,
                        videoDetailsViewState.title,
                    ),
                )
            },
            hideBottomSheet,
            Modifier.navigationBarsPadding(),
        )
    }

    // Because the menu becomes ACTION_BAR_TRAY, the effect above sets skipPartiallyExpanded, so
    // this tray opens fully.
    val openActionBarTray: () -> Unit = {
        videoDetailsViewModel.setBottomSheetMenu(TrayTrigger.ACTION_BAR_TRAY)
        showBottomSheet()
    }

    // All children are placed in one ConstraintLayout inside the status and navigation bar insets.
    // Each child links to references created here even when the referenced child is not composed.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalLoomColors.current.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        // One reference for each child that the constraints below link together.
        val (video, feed, feedSelector, reactionBar, permissionsBanner) = createRefs()

        // The video is always composed and always starts at the parent's top-left. Its end and
        // height depend on the mode.
        LoomVideo(
            playerViewModel,
            Modifier.constrainAs(video) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                width = Dimension.fillToConstraints
                when {
                    // Fullscreen spans the full width. In portrait it stops at the reaction bar's
                    // top so the bar stays visible; in landscape it reaches the parent's bottom.
                    screenState.fullscreenMode -> {
                        end.linkTo(parent.end)
                        bottom.linkTo(if (isLandscape) parent.bottom else reactionBar.top)
                        height = Dimension.fillToConstraints
                    }

                    // Landscape without fullscreen places the video to the left of the feed, with
                    // full height.
                    isLandscape -> {
                        end.linkTo(feed.start)
                        bottom.linkTo(parent.bottom)
                        height = Dimension.fillToConstraints
                    }

                    else -> {
                        // Portrait takes a fixed share of the parent height: 40%, or 60% in
                        // picture-in-picture.
                        end.linkTo(parent.end)
                        height = Dimension.percent(videoHeightPercentage)
                    }
                }
            },
            pictureInPictureHelper,
            activityViewStateAsyncResult,
            overlayReaction,
            videoDetailsViewState.ownerDisplayName,
            screenState.fullscreenMode,
            videoDetailsViewModel::toggleFullscreenMode,
            screenState.pictureInPictureMode,
            keepScreenOn,
            skinTone,
            { emojiKey -> addReaction(emojiKey, false) },
            screenState.fullscreenFeeds,
            videoDetailsViewModel::toggleFullscreenFeeds,
            navigateBack,
        )

        // True only in portrait outside picture-in-picture. It chooses the reaction bar height
        // used for padding and is passed to the bar.
        val isPortraitLayout = !isLandscape && !screenState.pictureInPictureMode

        // && binds tighter than ||, so the feed shows when neither fullscreen flag is set, and
        // always in picture-in-picture, even with fullscreen on.
        if (!screenState.fullscreenMode && !screenState.fullscreenFeeds || screenState.pictureInPictureMode) {
            // Leaves room for the feed selector and, when shown, the reaction bar
            val bottomPadding = if (
                !screenState.fullscreenFeeds && !screenState.pictureInPictureMode && !screenState.isEditing
            ) {
                // This condition matches the one that composes the reaction bar. In portrait, for
                // example, the padding is FeedSelectorHeight plus ReactionBarHeight, so the last
                // items clear both overlays.
                FeedSelectorHeight + if (isPortraitLayout) ReactionBarHeight else ReactionBarLandscapeHeight
            } else {
                // With no reaction bar composed, only the feed selector overlaps the feed.
                FeedSelectorHeight
            }

            // The delete callback only records the comment id. Deletion waits for the confirmation
            // dialog further down.
            VideoDetailsFeed(
                videoDetailsViewState,
                openUrl,
                videoDetailsViewState.isOwner,
                videoDetailsViewModel::startTitleEditing,
                videoDetailsViewModel::updateTitle,
                editingTitle,
                videoDetailsViewModel::cancelTitleEditing,
                videoDetailsViewModel::startDescriptionEditing,
                videoDetailsViewModel::updateDescription,
                editingDescription,
                videoDetailsViewModel::cancelDescriptionEditing,
                activityViewStateAsyncResult,
                replyToComment,
                { commentId -> commentIdToBeDeletedState = commentId },
                addComment,
                videoDetailsViewModel::retryComment,
                goToVideoLocation,
                videoDetailsViewModel::logTranscriptPhraseTapped,
                offlineVideo,
                copyShareLink,
                shareVideo,
                exportVideo,
                deleteReaction,
                activityFeedListState,
                transcriptFeedListState,
                screenState.pictureInPictureMode,
                screenState.activeFeed,
                openActionBarTray,
                openLongPressMenu,
                Modifier
                    .constrainAs(feed) {
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                        height = Dimension.fillToConstraints
                        // In landscape outside picture-in-picture the feed sits to the right of
                        // the video, at full height. Otherwise it fills the space below the video.
                        if (isLandscape && !screenState.pictureInPictureMode) {
                            top.linkTo(parent.top)
                            start.linkTo(video.end)
                        } else {
                            top.linkTo(video.bottom)
                            start.linkTo(parent.start)
                        }
                    }
                    .background(LocalLoomColors.current.background),
                videoDetailsViewState.isInWatchLater,
                videoDetailsViewModel::addToWatchLater,
                videoDetailsViewModel::removeFromWatchLater,
                bottomPadding,
            )
        }

        // Uses the same condition as the feed, because the selector's start, end and bottom link
        // to the feed.
        if (!screenState.fullscreenMode && !screenState.fullscreenFeeds || screenState.pictureInPictureMode) {
            FeedSelector(
                screenState.activeFeed,
                { videoDetailsViewModel.showActivityFeed() },
                { videoDetailsViewModel.showTranscriptFeed() },
                Modifier.constrainAs(feedSelector) {
                    start.linkTo(feed.start)
                    end.linkTo(feed.end)
                    width = Dimension.fillToConstraints
                    // In picture-in-picture the reaction bar is never composed, so the selector
                    // sits at the feed's bottom. Otherwise it sits just above the reaction bar.
                    if (screenState.pictureInPictureMode) {
                        bottom.linkTo(feed.bottom)
                    } else {
                        bottom.linkTo(reactionBar.top)
                    }
                },
            )
        }

        // Hidden when the feeds are fullscreen, in picture-in-picture and while editing. The same
        // three flags decide the feed's bottom padding.
        if (!screenState.fullscreenFeeds && !screenState.pictureInPictureMode && !screenState.isEditing) {
            // The bar turns vertical only in landscape fullscreen, where it runs down the right
            // edge beside the video.
            val orientation = if (isLandscape && screenState.fullscreenMode) {
                Orientation.VERTICAL
            } else {
                Orientation.HORIZONTAL
            }
            val reactionBarModifier = Modifier.constrainAs(reactionBar) {
                bottom.linkTo(parent.bottom)
                // In landscape fullscreen the bar spans from the video's top to the parent's
                // bottom at the end edge. Otherwise it spans the video's width at the parent's
                // bottom.
                if (isLandscape && screenState.fullscreenMode) {
                    top.linkTo(video.top)
                    end.linkTo(parent.end)
                } else {
                    start.linkTo(video.start)
                    end.linkTo(video.end)
                    width = Dimension.fillToConstraints
                }
            }

            // Fullscreen wraps the same bar in the dark theme. Both branches pass identical
            // arguments.
            if (screenState.fullscreenMode) {
                LoomDarkTheme {
                    ReactionBar(
                        { emojiKey -> addReaction(emojiKey, true) },
                        addComment,
                        openReactionMenu,
                        recordVideoReply,
                        recordAudioReply,
                        isRecordAVideoReplyEnabled,
                        isRecordAnAudioReplyEnabled,
                        reactionBarEmojis,
                        skinTone,
                        reactionBarModifier,
                        orientation,
                        isPortraitLayout,
                    )
                }
            } else {
                ReactionBar(
                    { emojiKey -> addReaction(emojiKey, true) },
                    addComment,
                    openReactionMenu,
                    recordVideoReply,
                    recordAudioReply,
                    isRecordAVideoReplyEnabled,
                    isRecordAnAudioReplyEnabled,
                    reactionBarEmojis,
                    skinTone,
                    reactionBarModifier,
                    orientation,
                    isPortraitLayout,
                )
            }
        }

        // Pinned across the top of the layout. It is composed after the other children, so it
        // draws above them.
        if (showPermissionsDeniedBanner) {
            PermissionsBanner(
                openPermissionsSettings,
                videoDetailsViewModel::dismissPermissionsDeniedBanner,
                Modifier.constrainAs(permissionsBanner) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            )
        }
    }

    // abuseReport is a delegated property, which Kotlin cannot smart-cast, so it is checked and
    // copied into a local before use.
    if (showReportConfirmationDialog && abuseReport != null) {
        val report = checkNotNull(abuseReport)
        ReportConfirmDialog(
            report,
            {
                // The dialog is marked shown whether or not sending worked, but the report is
                // cleared only when sendAbuseReport returns false. Dismissing only marks the
                // dialog shown and keeps the report.
                val sent = sendAbuseReport(report)
                videoDetailsViewModel.markReportConfirmationDialogAsShown()
                if (!sent) {
                    videoDetailsViewModel.clearReport()
                }
            },
            videoDetailsViewModel::markReportConfirmationDialogAsShown,
        )
    }

    // Dismissing just clears the id. Confirming deletes the comment and then clears the id, which
    // closes the dialog either way.
    commentIdToBeDeletedState?.let { commentId ->
        ConfirmDialog(
            onDismiss = { commentIdToBeDeletedState = null },
            onConfirm = {
                videoDetailsViewModel.deleteComment(commentId)
                commentIdToBeDeletedState = null
            },
            title = R.string.confirm_delete_comment_title,
            message = R.string.confirm_delete_comment_message,
            dismissButtonTitle = R.string.confirm_delete_comment_cancel_button,
            confirmButtonTitle = R.string.confirm_delete_comment_delete_button,
        )
    }

    // Dismissing the sheet hides it and clears the flag when the hide finishes, the same way
    // hideBottomSheet does.
    if (bottomSheetOpen) {
        LoomModalBottomSheet(
            onDismissRequest = {
                coroutineScope.launch { modalBottomSheetState.hide() }
                    .invokeOnCompletion { bottomSheetOpen = false }
            },
            sheetState = modalBottomSheetState,
        ) {
            // The content follows the menu last set by an opener. Any other value of
            // bottomSheetMenu leaves the sheet empty.
            when (screenState.bottomSheetMenu) {
                TrayTrigger.ACTION_BAR_TRAY -> actionBarTrayBottomSheetContent()
                TrayTrigger.LONG_PRESS -> longPressMenuBottomSheetContent()
                TrayTrigger.REACTIONS -> reactionMenuBottomSheetContent()
                else -> {}
            }
        }
    }
}

/**
 * Shows the feed column for the active feed type. The activity feed gets the video info header and
 * a bottom spacer; the transcript list gets only the spacer.
 */
@Composable
fun VideoDetailsFeed(
    videoDetailsViewState: VideoDetailsViewState,
    openUrl: (String) -> Unit,
    isOwner: Boolean,
    startTitleEditing: () -> Unit,
    updateTitle: (String) -> Unit,
    editingTitle: Boolean,
    cancelTitleEditing: () -> Unit,
    startDescriptionEditing: () -> Unit,
    updateDescription: (String) -> Unit,
    editingDescription: Boolean,
    cancelDescriptionEditing: () -> Unit,
    activityViewStateAsyncResult: Result<Pair<CommentsViewState, ReactionsViewState>>,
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
    pictureInPictureMode: Boolean,
    activeFeed: FeedType,
    openActionBarTray: () -> Unit,
    openLongPressMenu: (AbusiveContent) -> Unit,
    modifier: Modifier = Modifier,
    isInWatchLater: Boolean,
    addToWatchLater: () -> Unit,
    removeFromWatchLater: () -> Unit,
    bottomPadding: Dp = 0.dp,
) {
    // The header with the title, description and actions is left out in picture-in-picture, where
    // the space is small.
    val header: @Composable () -> Unit = {
        if (!pictureInPictureMode) {
            VideoDetailsInfoContent(
                pictureInPictureMode,
                videoDetailsViewState,
                isOwner,
                startTitleEditing,
                editingTitle,
                updateTitle,
                cancelTitleEditing,
                startDescriptionEditing,
                editingDescription,
                updateDescription,
                cancelDescriptionEditing,
                exportVideo,
                copyShareLink,
                shareVideo,
                offlineVideo,
                isInWatchLater,
                addToWatchLater,
                removeFromWatchLater,
                openActionBarTray,
            )
        }
    }

    // Keeps the last items clear of the overlaid feed selector and reaction bar
    val footer: @Composable () -> Unit = {
        Spacer(modifier = Modifier.height(bottomPadding))
    }

    Column(modifier = modifier) {
        when {
            // The header and footer are wrapped in new lambdas and passed as slots, so the
            // activity list places them around its items.
            activeFeed == FeedType.ACTIVITY -> {
                ActivityFeedContent(
                    activityViewStateAsyncResult,
                    replyToComment,
                    deleteComment,
                    retryComment,
                    goToVideoLocation,
                    openUrl,
                    deleteReaction,
                    copyShareLink,
                    addComment,
                    videoDetailsViewState.viewCount,
                    videoDetailsViewState.isOwner,
                    activityFeedListState,
                    openLongPressMenu,
                    videoDetailsViewState.cta,
                    videoDetailsViewState.ownerDisplayName,
                    videoDetailsViewState.avatarUrl,
                    { header() },
                    { footer() },
                )
            }

            // The transcript list gets its own list state. Switching feeds therefore keeps each
            // list's scroll position, since both states are remembered in VideoDetails.
            activeFeed == FeedType.TRANSCRIPT -> {
                TranscriptPhraseList(
                    videoDetailsViewState.transcriptPhrases,
                    goToVideoLocation,
                    logTranscriptPhraseTapped,
                    transcriptFeedListState,
                    footer,
                )
            }

            else -> {}
        }
    }
}

/**
 * Maps each Mavericks Async state onto the common Result. Success unwraps its value by invoking
 * the Async, and Fail passes on its error. The when is exhaustive over the four states, so it
 * needs no else branch.
 */
fun <T> Async<T>.toCommonAsync(): Result<T> =
    when (this) {
        is Uninitialized -> Result.Idle
        is Loading -> Result.Loading
        is Success -> Result.Success(this())
        is Fail -> Result.Failure(error)
    }
