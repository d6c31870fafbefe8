/*
 * Shows video playback in Compose by hosting an inflated player view inside AndroidView and
 * feeding it the player view model's state and the caller's inputs. Collected state drives two
 * effects, one that passes the keep-screen-on flag to the caller and one that leaves fullscreen at
 * post-play outside picture-in-picture. Each update pass hands the view a PlayerViewBinder built
 * from every input, the state delegate and a remembered reaction list. A processing overlay covers
 * the player while the server is still working on the video. The picture-in-picture parameters are
 * rebuilt when the composable leaves composition.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.rennonix.android.R
import com.airbnb.mvrx.compose.collectAsState
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.MaterialLoomTheme
import com.rennonix.commonui.Result
import com.rennonix.comments.ui.threads.CommentsViewState
import com.rennonix.player.PlayerViewModel
import com.rennonix.player.TimeBarReaction
import com.rennonix.reactions.data.SkinTone
import com.rennonix.reactions.ui.ReactionsViewState
import com.rennonix.videodetails.PictureInPictureController
import kotlin.Pair
import com.rennonix.videodetails.rememberPictureInPictureHelper

@Composable
fun LoomVideo(
    playerViewModel: PlayerViewModel,
    modifier: Modifier = Modifier,
    pictureInPictureHelper: PictureInPictureController = rememberPictureInPictureHelper(),
    timeBarActivityViewState: Result<Pair<CommentsViewState, ReactionsViewState>>,
    overlayReaction: String?,
    creatorName: String,
    fullscreenMode: Boolean,
    toggleFullscreenMode: () -> Unit,
    pictureInPictureMode: Boolean,
    keepScreenOn: (Boolean) -> Unit,
    skinTone: SkinTone?,
    addReaction: (String) -> Unit,
    fullscreenFeedsOpen: Boolean,
    toggleFullscreenFeeds: () -> Unit,
    navigateBack: () -> Unit
) {
    // The State object is kept alongside the delegated value because it is passed on to
    // PlayerViewBinder, which then holds the State itself rather than one snapshot of it.
    val playerViewStateDelegate = playerViewModel.collectAsState()
    val playerViewState by playerViewStateDelegate
    // Starts empty and is remembered, so the list survives recomposition and the same instance
    // goes to each PlayerViewBinder.
    val reactionsToPopUp = remember { mutableStateOf<List<TimeBarReaction>>(listOf()) }
    // Keyed on the flag, so the callback fires once on entry and again only when the flag changes,
    // for example true after false calls keepScreenOn(true).
    LaunchedEffect(playerViewState.keepScreenOn) {
        keepScreenOn(playerViewState.keepScreenOn)
    }
    // Leave fullscreen once the player reaches its post-play state, unless in picture-in-picture
    LaunchedEffect(playerViewState.isInPostPlayState) {
        // The effect restarts only when the post-play flag changes, so fullscreenMode and
        // pictureInPictureMode are read as they stand at that moment and later changes to them
        // alone do not rerun it.
        if (playerViewState.isInPostPlayState && fullscreenMode && !pictureInPictureMode) {
            toggleFullscreenMode()
        }
    }

    MaterialLoomTheme(true) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The factory inflates the view once, and update runs again with a fresh binder
            // whenever recomposition changes its inputs.
            AndroidView(
                factory = { context -> inflateLoomVideo(context, pictureInPictureHelper).root },
                update = PlayerViewBinder(
                    playerViewModel,
                    pictureInPictureHelper,
                    timeBarActivityViewState,
                    navigateBack,
                    fullscreenMode,
                    fullscreenFeedsOpen,
                    toggleFullscreenFeeds,
                    overlayReaction,
                    pictureInPictureMode,
                    creatorName,
                    skinTone,
                    addReaction,
                    playerViewStateDelegate,
                    reactionsToPopUp,
                    toggleFullscreenMode,
                )
            )
            // Declared after AndroidView in the same Box, so the overlay is drawn over the player.
            if (playerViewState.isVideoProcessingOnServer) {
                ProcessingOverlay()
            }
        }
    }

    // The Unit key keeps this effect from restarting, so onDispose runs only when LoomVideo leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            // Rebuilds the parameters, which turns automatic entry into
            // picture-in-picture off once the player is gone.
            pictureInPictureHelper.updatePictureInPictureParams()
        }
    }
}

/**
 * Fills its parent with a theme colour and centres a progress spinner above the processing text, 8
 * dp apart.
 */
@Composable
private fun ProcessingOverlay() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColors.current.colorSlot7.value),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                color = LocalColors.current.progressIndicatorColor()
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.video_processing),
                style = LocalTypography.current.mMedium
            )
        }
    }
}
