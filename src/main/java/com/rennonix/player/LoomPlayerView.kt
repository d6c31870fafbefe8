/*
 * Extends Media3's PlayerView to style subtitles, fill the position and duration labels from
 * progress ticks, and switch the controls between an initial play state and normal playback. The
 * init block looks up the child views of the inflated layout and attaches ProgressTimeListener to
 * the controller view. setPlayer moves PlayerStateListener from the old player to the new one, and
 * that listener enables or disables the controller according to playback state and toggles a
 * buffering shade. setInitPlayStateVisibility calls setPlayerControlsVisibility, which calls
 * setTimeBarVisibility, whose entrance animation runs only on the first reveal.
 */
package com.rennonix.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.media3.common.Player
import androidx.media3.ui.CaptionStyleCompat
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.media3.ui.PlayerControlView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.rennonix.android.R
import com.rennonix.i18n.DurationFormatter
import kotlin.time.DurationUnit

class LoomPlayerView(
    context: Context,
    attrs: AttributeSet?
) : PlayerView(context, attrs) {

    /**
     * Set by setPictureInPictureMode and read when playback becomes ready, so the controller is
     * not shown while in picture-in-picture.
     */
    private var isPictureInPicture = false
    private val playPauseButton: ImageButton
    private val reactionOverlay: TextView
    private val progressBar: DefaultTimeBar
    private val positionView: TextView
    private val durationView: TextView
    private val initPlayControls: Group
    private val initPlayView: ComposeView
    private val closedCaptionsView: ComposeView
    private val pictureInPictureView: ComposeView
    private val timeBarActivityView: ComposeView
    private val bufferingShadow: View
    /**
     * Kept as a single instance so the same object can be removed from the old player in
     * setPlayer.
     */
    private val playerListener: Player.Listener
    /**
     * Created up front and set to null after its first use, so the time bar entrance animation
     * plays at most once for each view instance.
     */
    private var pendingAnimation: AnimationSet? = AnimationSet(true)

    /**
     * Registered in init on the exo_controller view and updates both labels on each progress tick.
     */
    inner class ProgressTimeListener : PlayerControlView.ProgressUpdateListener {
        override fun onProgressUpdate(position: Long, bufferedPosition: Long) {
            positionView.text = DurationFormatter.formatDuration(
                position,
                DurationUnit.MILLISECONDS,
                false,
                false
            )
            // Duration is read from the current player on every tick rather than cached. With no
            // player attached, the label gets null text.
            durationView.text = this@LoomPlayerView.player?.duration?.let {
                DurationFormatter.formatDuration(
                    it,
                    DurationUnit.MILLISECONDS,
                    false,
                    false
                )
            }
        }
    }

    /**
     * true gives a 2500 ms auto-hide. 0 is a non-positive timeout, which in PlayerView keeps the
     * controls up until they are hidden explicitly.
     */
    fun setAutoHidePlayerControls(hidePlayerControls: Boolean) {
        setControllerShowTimeoutMs(if (hidePlayerControls) {
            2500
        } else {
            0
        })
    }

    /**
     * subtitleView is nullable on PlayerView, so with no subtitle view this does nothing. It
     * starts GONE from init.
     */
    fun setClosedCaptionsEnabled(isClosedCaptionsEnabled: Boolean) {
        subtitleView?.visibility =
            if (isClosedCaptionsEnabled) VISIBLE else GONE
    }

    /**
     * Order matters: setPlayerControlsVisibility(GONE) also hides initPlayControls, so that group
     * has to be made visible again afterwards. Leaving the init state restores the default
     * controls and hides only the compose init view.
     */
    fun setInitPlayStateVisibility(isInitPlayState: Boolean) {
        if (isInitPlayState) {
            setPlayerControlsVisibility(GONE)
            initPlayControls.visibility = VISIBLE
            showController()
        } else {
            setPlayerControlsVisibility(DEFAULT_STATE)
            initPlayView.visibility = GONE
        }
    }

    /**
     * Only entering picture-in-picture hides the controller. Leaving it does not show the
     * controller here.
     */
    fun setPictureInPictureMode(isPip: Boolean) {
        isPictureInPicture = isPip
        if (isPictureInPicture) {
            hideController()
        }
    }

    /**
     * Accepts DEFAULT_STATE, View.GONE or View.INVISIBLE. Any other int matches no branch and
     * changes nothing. GONE and INVISIBLE hide the same views, and INVISIBLE keeps their layout
     * space.
     */
    private fun setPlayerControlsVisibility(state: Int) {
        val signUpView = pictureInPictureView
        val captionsView = closedCaptionsView
        val pauseButton = playPauseButton
        val controls = initPlayControls
        when (state) {
            DEFAULT_STATE -> {
                controls.visibility = VISIBLE
                pauseButton.visibility = VISIBLE
                captionsView.visibility = VISIBLE
                signUpView.visibility = VISIBLE
                setShowRewindButton(true)
                setShowFastForwardButton(true)
                setTimeBarVisibility(true)
            }
            GONE -> {
                controls.visibility = View.GONE
                pauseButton.visibility = View.GONE
                captionsView.visibility = View.GONE
                signUpView.visibility = View.GONE
                setShowRewindButton(false)
                setShowFastForwardButton(false)
                setTimeBarVisibility(false)
            }
            INVISIBLE -> {
                controls.visibility = INVISIBLE
                pauseButton.visibility = INVISIBLE
                captionsView.visibility = INVISIBLE
                signUpView.visibility = INVISIBLE
                setShowRewindButton(false)
                setShowFastForwardButton(false)
                setTimeBarVisibility(false)
            }
        }
    }

    /**
     * Edits the overlay's ConstraintLayout params in place. Shown: it is constrained to
     * exo_progress and the bottom link is cleared (-1 equals UNSET). Hidden: the progress links
     * are unset and the bottom is pinned to the parent (0 is PARENT_ID). The time bar views use
     * INVISIBLE, not GONE.
     */
    private fun setTimeBarVisibility(isVisible: Boolean) {
        val layoutParams = timeBarActivityView.layoutParams as ConstraintLayout.LayoutParams
        val time = durationView
        val pos = positionView
        val progress = progressBar
        if (isVisible) {
            progress.visibility = VISIBLE
            pos.visibility = VISIBLE
            time.visibility = VISIBLE
            layoutParams.bottomToTop = androidx.media3.ui.R.id.exo_progress
            layoutParams.topToTop = androidx.media3.ui.R.id.exo_progress
            layoutParams.bottomToBottom = -1
            // Only on the first reveal, a 250 ms slide and fade starts the views at the progress
            // bar's height below their place and at zero alpha. For a 40 px bar they rise from 40
            // px down. All four views share one AnimationSet. Clearing it afterwards makes later
            // reveals instant.
            pendingAnimation?.let { animation ->
                val anim1 = TranslateAnimation(
                    0f,
                    0f,
                    progress.height.toFloat(),
                    0f
                )
                val anim2 = AlphaAnimation(0f, 1f)
                anim1.duration = 250
                anim2.duration = 250
                animation.addAnimation(anim1)
                animation.addAnimation(anim2)
                timeBarActivityView.startAnimation(animation)
                progress.startAnimation(animation)
                pos.startAnimation(animation)
                time.startAnimation(animation)
                pendingAnimation = null
            }
        } else {
            progress.visibility = INVISIBLE
            pos.visibility = INVISIBLE
            time.visibility = INVISIBLE
            layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET
            layoutParams.bottomToBottom = 0
        }
    }

    /**
     * Does nothing when the same player is passed again. A listener added now is not told the
     * player's existing state, so an already READY player enables the controller directly here.
     */
    override fun setPlayer(player: Player?) {
        if (getPlayer() != player) {
            getPlayer()?.removeListener(playerListener)
            super.setPlayer(player)
            player?.apply {
                if (playbackState == Player.STATE_READY) {
                    useController = true
                }
                addListener(playerListener)
            }
        }
    }

    /**
     * The controller is disabled while BUFFERING or ENDED and enabled in IDLE and READY. READY
     * also shows it unless in picture-in-picture.
     */
    inner class PlayerStateListener : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            val controllerEnabled =
                playbackState != Player.STATE_ENDED && playbackState != Player.STATE_BUFFERING
            useController = controllerEnabled
            if (playbackState == Player.STATE_READY && !isPictureInPicture) {
                showController()
            }

            // Reads the player's current state rather than the callback argument. With no player
            // attached, the shade is GONE.
            bufferingShadow.visibility = when (this@LoomPlayerView.player?.playbackState) {
                Player.STATE_BUFFERING -> VISIBLE
                else -> GONE
            }
        }

        /**
         * Re-evaluates the buffering shade when playWhenReady changes, because the playback state
         * callback may not fire then.
         */
        override fun onPlayWhenReadyChanged(
            playWhenReady: Boolean,
            @Player.PlayWhenReadyChangeReason reason: Int
        ) {
            bufferingShadow.visibility = when (this@LoomPlayerView.player?.playbackState) {
                Player.STATE_BUFFERING -> VISIBLE
                else -> GONE
            }
        }
    }

    companion object {
        /**
         * Its value 0 equals View.VISIBLE, so passing VISIBLE to setPlayerControlsVisibility
         * selects this branch.
         */
        const val DEFAULT_STATE = 0
    }

    /**
     * Runs after PlayerView's constructor has inflated its layout, so the children can be found.
     * Each !! throws NullPointerException if the layout lacks that id. The progress listener is
     * attached only when exo_controller exists.
     */
    init {
        val timeListener =
            ProgressTimeListener()
        val playerControlView =
            findViewById<PlayerControlView>(androidx.media3.ui.R.id.exo_controller)
        playerControlView?.setProgressUpdateListener(timeListener)
        initPlayControls = findViewById(R.id.init_play_controls)!!
        closedCaptionsView = findViewById(R.id.closed_captions)!!
        pictureInPictureView = findViewById(R.id.picture_in_picture)!!
        // Subtitles use white text on the given background, with a transparent window and no edge.
        // Embedded sizes and styles from the track are ignored, so the fixed 16 sp size and this
        // style apply. The bottom padding is 10% of the view height. The view stays hidden until
        // setClosedCaptionsEnabled(true) is called.
        subtitleView?.apply {
            val typeface =
                ResourcesCompat.getFont(
                    this.context,
                    R.font.atlassian_sans_medium
                )
            val subtitleStyle =
                CaptionStyleCompat(
                    Color.WHITE,
                    Color.parseColor("#E5212121"),
                    Color.TRANSPARENT,
                    CaptionStyleCompat.EDGE_TYPE_NONE,
                    Color.TRANSPARENT,
                    typeface
                )
            visibility = GONE
            setApplyEmbeddedFontSizes(false)
            setApplyEmbeddedStyles(false)
            setFixedTextSize(
                TypedValue.COMPLEX_UNIT_SP,
                16f
            )
            setBottomPaddingFraction(0.1f)
            setStyle(subtitleStyle)
        }

        initPlayView = findViewById(R.id.init_play)!!
        playPauseButton = findViewById(androidx.media3.ui.R.id.exo_play_pause)!!
        progressBar = findViewById(androidx.media3.ui.R.id.exo_progress)!!
        positionView = findViewById(androidx.media3.ui.R.id.exo_position)!!
        durationView = findViewById(androidx.media3.ui.R.id.exo_duration)!!
        timeBarActivityView = findViewById(R.id.timeBarActivity)!!
        reactionOverlay = findViewById(R.id.reaction_overlay)!!
        bufferingShadow = findViewById(R.id.buffering_shadow)!!
        playerListener =
            PlayerStateListener()
    }
}
