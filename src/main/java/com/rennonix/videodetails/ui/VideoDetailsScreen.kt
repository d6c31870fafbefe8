/*
 * Adapts VideoDetailsViewModel methods and state properties into function values and property
 * references. It also provides factories for Compose state that starts at false or null, and
 * builds the constraint block that places the video. The constraint block reads screenState.value
 * each time the layout runs it, not when the block is built.
 */
package com.rennonix.videodetails.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.rennonix.reactions.ui.ReactionBarState

object VideoDetailsScreen {
    /**
     * The returned callback always passes false as addReaction's second argument.
     */
    fun addReactionHandler(addReaction: (String, Boolean) -> Unit): (String) -> Unit = { alias ->
        addReaction(alias, false)
    }

    val commentsViewStateProperty = VideoDetailsState::commentsViewState

    fun clearSelectionFunction(viewModel: VideoDetailsViewModel): () -> Unit = viewModel::clearSelection

    fun refreshVideoFunction(viewModel: VideoDetailsViewModel): () -> Unit = viewModel::refreshVideo

    fun selectEmojiFunction(viewModel: VideoDetailsViewModel): (String) -> Unit = viewModel::selectEmoji

    fun toggleFullscreenModeFunction(viewModel: VideoDetailsViewModel): () -> Unit = viewModel::toggleFullscreenMode

    /**
     * Each call makes a new MutableState typed Any? to fit () -> Any?, so a caller that needs the
     * state must cast it back.
     */
    object InitialFalseStateFactory : () -> Any? {
        override fun invoke(): Any? = mutableStateOf(false)
    }

    object InitialNullStateFactory : () -> Any? {
        override fun invoke(): Any? = mutableStateOf(null)
    }

    fun showOverlayFunction(viewModel: VideoDetailsViewModel): () -> Unit = viewModel::showOverlay

    fun searchEmojiFunction(viewModel: VideoDetailsViewModel): (String) -> Unit = viewModel::searchEmoji

    val emojisByCategoryProperty = ReactionBarState::emojisByCategory

    val emojiSearchResultsProperty = ReactionBarState::emojiSearchResults

    // Places the video depending on orientation, fullscreen mode and whether the feed is open.
    fun videoLayoutConstraints(
            isLandscape: Boolean,
            infoAndFeeds: ConstrainedLayoutReference,
            reactionBar: ConstrainedLayoutReference,
            videoHeightPercentage: Float,
            screenState: State<ScreenState>): ConstrainScope.() -> Unit = {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        if (isLandscape && screenState.value.isFullscreenFeedOpen()) {
            // Landscape with the feed open wins over plain fullscreen: the video takes the full
            // height and 60% of the width, ending at infoAndFeeds.
            bottom.linkTo(parent.bottom)
            end.linkTo(infoAndFeeds.start)
            width = Dimension.percent(0.6f)
        } else if (isLandscape && screenState.value.fullscreenMode) {
            bottom.linkTo(parent.bottom)
            end.linkTo(reactionBar.start)
            width = Dimension.fillToConstraints
        } else if (screenState.value.fullscreenMode && !screenState.value.isFullscreenFeedOpen()) {
            // This branch is reached only when not in landscape, since landscape fullscreen is
            // caught above.
            bottom.linkTo(reactionBar.top)
            end.linkTo(parent.end)
            height = Dimension.fillToConstraints
        } else {
            // Every other case lands here, including non-landscape fullscreen with the feed open:
            // videoHeightPercentage 0.4f gives 40% of the parent's height, with the video above
            // infoAndFeeds.
            bottom.linkTo(infoAndFeeds.top)
            end.linkTo(parent.end)
            height = Dimension.percent(videoHeightPercentage)
        }
    }
}
