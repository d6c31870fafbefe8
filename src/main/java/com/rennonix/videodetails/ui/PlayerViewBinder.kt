/*
 * Binds one snapshot of the player state, plus the screen flags passed in, onto an inflated player
 * layout each time it is invoked with the layout's root. It attaches the player, syncs
 * picture-in-picture auto-entry, fills each Compose slot (time-bar markers, reaction popups, back,
 * speed, captions, fullscreen, play, post-play banner) and finally pushes mode flags into the
 * player view. The popup list is shared through reactionsToPopUpState: a bind writes the newly
 * computed list but renders the list it read at the start, so a change shows only on a later
 * invocation.
 */
package com.rennonix.videodetails.ui

import com.rennonix.player.showMarkers
import com.rennonix.player.showReactionPopups
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.rennonix.player.LoomPlayerView
import com.rennonix.player.BackButton
import com.rennonix.player.FullscreenFeedsToggle
import com.rennonix.player.ClosedCaptionsButton
import android.view.animation.OvershootInterpolator
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import com.rennonix.android.R
import com.rennonix.commonui.Result
import com.rennonix.comments.ui.threads.CommentsViewState
import com.rennonix.player.PlayerViewModel
import com.rennonix.player.PlayerViewState
import com.rennonix.player.TimeBarComment
import com.rennonix.player.TimeBarReaction
import com.rennonix.reactions.data.SkinTone
import com.rennonix.reactions.ui.ReactionsViewState
import com.rennonix.videodetails.PictureInPictureController
import databinding.LoomVideoBinding
import timber.log.Timber

/**
 * All inputs are fixed at construction, so each instance renders one state snapshot. Only
 * reactionsToPopUpState is written back.
 */
internal class PlayerViewBinder(
    private val playerViewModel: PlayerViewModel,
    private val pictureInPictureHelper: PictureInPictureController,
    private val timeBarActivityViewState: Result<Pair<CommentsViewState, ReactionsViewState>>,
    private val navigateBack: () -> Unit,
    private val fullscreenMode: Boolean,
    private val fullscreenFeedsOpen: Boolean,
    private val toggleFullscreenFeeds: () -> Unit,
    private val overlayReaction: String?,
    private val pictureInPictureMode: Boolean,
    private val creatorName: String,
    private val skinTone: SkinTone?,
    private val addReaction: (String) -> Unit,
    private val playerViewState: State<PlayerViewState>,
    private val reactionsToPopUpState: MutableState<List<TimeBarReaction>>,
    private val toggleFullscreenMode: () -> Unit
) : (FrameLayout) -> Unit {
    /**
     * Looks up every child view by id inside the player view, so the layout must contain all of
     * them for the non-null lookups to succeed.
     */
    override fun invoke(root: FrameLayout) {
        // The view handed over is the root of the inflated player layout; the binding finds the
        // player view in it.
        val playerLayoutContainer = LoomVideoBinding(root, root.findViewById<LoomPlayerView>(R.id.video_player_view)!!)
        playerLayoutContainer.videoPlayerView.apply {
            val state = playerViewState.value
            // Detaches the player until the view model reports it initialized, so the view never
            // drives a player that is not ready.
            player = if (state.isPlayerInitialized) playerViewModel.exoPlayer else null
            when {
                // The when has a single branch, so on devices without picture-in-picture support
                // nothing is changed.
                pictureInPictureHelper.isPictureInPictureSupported() -> {
                    // Automatic entry into picture-in-picture is on only while playing. A paused or
                    // missing player (null) only refreshes the parameters, which turns it off.
                    when(player?.isPlaying) {
                        true -> pictureInPictureHelper.enableAutoEnterPictureInPicture()
                        else -> pictureInPictureHelper.updatePictureInPictureParams()
                    }
                }

            }
            // These values come from the same snapshot as the player assignment, so the markers
            // and popups below agree on one duration and position.
            val videoDurationInMs = state.videoDurationInMs
            val currentPositionInMs = state.currentPositionInMs
            val currentPlaybackSpeed = state.currentPlaybackSpeed
            // Read before any update below, and this is the list the popups render in this bind.
            val reactionsToPopUp = reactionsToPopUpState.value
            // Calling this writes a new list into the shared MutableState that the next bind
            // reads.
            val updateReactionState = ReactionsToPopUpUpdater(reactionsToPopUpState)
            // Loading or any other non-success result leaves the time-bar views as they were; only
            // Failure is logged.
            when (timeBarActivityViewState) {
                is Result.Success -> {
                    val timeBarActivityView = findViewById<ComposeView>(R.id.timeBarActivity)
                    val timeBarActivityPopUpView = findViewById<ComposeView>(R.id.timeBarActivityPopUp)
                    val (commentsState, reactionsState) = timeBarActivityViewState.value
                    // Each thread becomes one marker at its first comment's time, converted from
                    // seconds to ms (12 s gives 12000 ms), counting every comment in the thread.
                    val comments = commentsState.comments.mapNotNull { thread ->
                        // Threads whose first comment has no timestamp are left off the time bar
                        thread.singleComments.first().timestampInSecs?.let { timestampInSecs ->
                            TimeBarComment(
                                timestampInMs = timestampInSecs * 1000,
                                numComments = thread.singleComments.size
                            )
                        }
                    }

                    // Every reaction becomes a marker, whatever the current position.
                    val reactions = reactionsState.reactions.map {
                        TimeBarReaction(
                            timestampInMs = it.timestampInMs,
                            reaction = it.reactionUnicode
                        )
                    }

                    // include all reactions from [currentPositionInMs-1000ms*currentPlaybackSpeed, currentPositionInMs]
                    val reactionsToPopUpPositive = reactions.filter {
                        // With no known position, no reaction qualifies for a popup.
                        if (currentPositionInMs != null) {
                            // Both ends are inclusive and the window scales with speed: at
                            // position 10000 ms and speed 1.5 it is 8500..10000 ms, so reactions
                            // at 8500 and 10000 pop up but one at 8400 does not.
                            currentPositionInMs - 1000 * currentPlaybackSpeed <= it.timestampInMs && it.timestampInMs <= currentPositionInMs
                        } else {
                            false
                        }
                    }

                    // if controller is visible do not display popups
                    if (isControllerFullyVisible) {
                        // Clearing the shared list stops the popups while the controls cover the
                        // time bar.
                        updateReactionState(emptyList())
                    } else {
                        // Comparing with List equality and writing only on a change avoids
                        // replacing the shared state with an equal list on every bind.
                        if (reactionsToPopUpPositive != reactionsToPopUp) {
                            updateReactionState(reactionsToPopUpPositive)
                        }
                    }
                    // The markers get the full comment and reaction lists, not the windowed one.
                    timeBarActivityView.setContent {
                        showMarkers(
                            videoDurationInMs = videoDurationInMs,
                            comments = comments,
                            reactions = reactions
                        )
                    }
                    // Uses reactionsToPopUp, the value read before this bind's update, so the
                    // result of the window filter shows up one invocation later.
                    timeBarActivityPopUpView.setContent {
                        showReactionPopups(
                            videoDurationInMs = videoDurationInMs,
                            reactionsToPopUp = reactionsToPopUp
                        )
                    }
                }
                is Result.Failure -> Timber.e(timeBarActivityViewState.error,"Failed to bind time bar activity")
                else -> Unit
            }
            // The back button calls navigateBack directly.
            findViewById<ComposeView>(R.id.back_button).apply {
                setContent {
                    BackButton(navigateBack)
                }
            }
            // A missing duration string falls back to the empty string from orEmpty.
            findViewById<ComposeView>(R.id.playback_speed_selector).apply {
                setContent {
                    PlaybackSpeedContent(
                        playbackSpeedId = state.playbackSpeedId,
                        playbackSpeedDescriptionId= state.playbackSpeedDescriptionId,
                        playbackSpeedIconId = state.playbackSpeedIconId,
                        playerViewModel::updatePlaybackSpeed,
                        adjustedVideoDurationHumanReadableString = state.adjustedVideoDurationHumanReadableString.orEmpty()
                    )
                }
            }

            // Init-play state drives both this visibility and the fullscreen controls further
            // down.
            setInitPlayStateVisibility(state.isInInitPlayState)

            // The same enabled flag goes to the view and to the captions button, so the two stay
            // in step.
            setClosedCaptionsEnabled(state.isClosedCaptionsEnabled)
            findViewById<ComposeView>(R.id.closed_captions).apply {
                setContent {
                    ClosedCaptionsButton(
                        state.isClosedCaptionsAvailable,
                        state.isClosedCaptionsEnabled,
                        PlayerLaunchAction(playerViewModel)
                    )
                }
            }

            // Captured outside the composable so the content uses this snapshot's value.
            val inInitPlayState = state.isInInitPlayState
            findViewById<ComposeView>(R.id.fullscreen).apply {
                setContent {
                    // The toggle action gets the current fullscreenMode, the player view model and
                    // the screen-level toggle together.
                    PlayerControlsComposable(
                        isInInitPlayState = inInitPlayState,
                        fullscreenMode = fullscreenMode,
                        FullscreenToggleAction(fullscreenMode, playerViewModel, toggleFullscreenMode),
                        playerViewModel::playIfPossible
                    )
                }
            }

            findViewById<ComposeView>(R.id.init_play).apply {
                setContent {
                    PlayButtonContent(
                        playIfPossible = playerViewModel::playIfPossible,
                    )
                }
            }

            findViewById<ComposeView>(R.id.fullscreen_feeds).apply {
                setContent {
                    FullscreenFeedsToggle(
                        fullscreenMode = fullscreenMode,
                        fullscreenFeedsOpen = fullscreenFeedsOpen,
                        toggleFullscreenFeeds = toggleFullscreenFeeds,
                    )
                }
            }

            // A null overlay reaction skips the animation entirely and leaves the overlay view as
            // it was.
            if (overlayReaction != null) {
                // The lookup is null-safe, so a layout without the overlay view just skips it.
                findViewById<TextView>(R.id.reaction_overlay)?.let {
                  it.text = overlayReaction

                  // Reset to invisible scale and full opacity first, because an earlier run's fade
                  // leaves alpha at 0.
                  it.scaleX = 0f
                  it.scaleY = 0f
                  it.alpha = 1f

                  // Pop-in: rotate from 30° to 0° while scaling 0 to 1 over 300 ms, with an
                  // overshoot tension of 3 so it briefly grows past full size.
                  val rotationAnim = ObjectAnimator.ofFloat(it, View.ROTATION, 30f, 0f)
                  val scaleX = ObjectAnimator.ofFloat(it, View.SCALE_X, 0f, 1f)
                  val scaleY = ObjectAnimator.ofFloat(it, View.SCALE_Y, 0f, 1f)

                  val animatorSet = AnimatorSet()
                  animatorSet.interpolator = OvershootInterpolator(3f)
                  animatorSet.duration = 300
                  animatorSet.playTogether(rotationAnim, scaleX, scaleY)
                  animatorSet.start()

                  // The fade starts 800 ms after the call and lasts 300 ms, so the overlay is gone
                  // about 1100 ms after binding.
                  ObjectAnimator.ofFloat(it, View.ALPHA, 1f, 0f)
                    .apply {
                      startDelay = 800
                      duration = 300
                      start()
                    }
                }
            }

            // The banner appears only after playback has ended and never in picture-in-picture
            // mode.
            val shouldShowPostPlayBanner = state.isInPostPlayState && !pictureInPictureMode
            val playbackResetAction = PlaybackResetAction(playerViewModel)
            // Anonymous viewers get the replay-and-auth banner and others get the post-play
            // controls; only the chosen view's visibility is set here.
            if (state.isAnonymousViewer) {
                findViewById<ComposeView>(R.id.post_play_anonymous_banner_view).apply {
                    if (shouldShowPostPlayBanner) {
                        setContent {
                            ReplayAndAuthContent(
                                playbackResetAction = playbackResetAction,
                                navigateBack = navigateBack
                            )
                        }
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            } else {
                findViewById<ComposeView>(R.id.post_play_control_view).apply {
                    if (shouldShowPostPlayBanner) {
                        // PostPlayControlContent is built and then invoked at once, inside the
                        // composable content.
                        setContent {
                            PostPlayControlContent(
                                replay = playbackResetAction,
                                thisBindPostPlayControl = playerLayoutContainer.videoPlayerView,
                                creatorName = creatorName,
                                skinTone = skinTone,
                                addReaction = addReaction,
                                navigateBack = navigateBack
                            )()
                        }
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }
            }
            // These mode flags are applied last, after every slot has been filled.
            setPictureInPictureMode(pictureInPictureMode)
            setAutoHidePlayerControls(state.autoHidePlayerControls)
        }
    }
}
