/*
 * Draws decorations over a video time bar: fixed markers for reactions and comment clusters, and
 * short-lived reaction pop-ups. Each item's x position is its timestamp as a fraction of the video
 * duration, times the width available in the BoxWithConstraints, minus 21 pixels, rounded.
 * showMarkers and showReactionPopups work out that offset and hand drawing to showTimeLabel,
 * showCommentMarker or an animated Text. When the duration is null, nothing is drawn, and the
 * layers are hidden from accessibility services.
 */
package com.rennonix.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.delay
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.app.ui.adjustedFontSize
import kotlin.math.roundToInt

/**
 * Example: a reaction at 30000 ms in a 60000 ms video with a maxWidth of 1000 px lands at 0.5 *
 * 1000 - 21 = 479 px. maxWidth is measured after the 8.dp horizontal padding.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showMarkers(
    videoDurationInMs: Long?,
    comments: List<TimeBarComment>,
    reactions: List<TimeBarReaction>
) {
    // If the video duration is unknown, don't render anything
    if (videoDurationInMs == null) {
        return
    }

    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { invisibleToUser() } // For accessibility purposes, hide the timeline markers
    ) {
        // Reactions are placed before comments, so a comment marker at the same x is drawn on top
        // of a reaction label.
        reactions.forEach { reaction ->
            val offsetX = (reaction.timestampInMs.toFloat() / videoDurationInMs *
                    constraints.maxWidth - 21).roundToInt()

            showTimeLabel(offsetX = offsetX, text = reaction.reaction)
        }
        comments.forEach { comment ->
            val offsetX = (comment.timestampInMs.toFloat() / videoDurationInMs *
                    constraints.maxWidth - 21).roundToInt()

            showCommentMarker(offsetX, comment.numComments)
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun showReactionPopups(
    videoDurationInMs: Long?,
    reactionsToPopUp: List<TimeBarReaction>
) {
    // If the video duration is unknown, don't render anything
    if (videoDurationInMs == null) {
        return
    }

    BoxWithConstraints(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { invisibleToUser() }
    ) {
        // Each reaction pops up 100 ms after the previous one
        var animationDelay: Long = 100
        reactionsToPopUp.forEach { reaction ->
            // This is used to set the location of the reaction
            Box(
                Modifier.absoluteOffset {
                    // The offset is computed in the absoluteOffset lambda, so it is read at
                    // placement time from the current constraints.
                    IntOffset(
                        (reaction.timestampInMs.toFloat() / videoDurationInMs *
                                constraints.maxWidth - 21).roundToInt(),
                        0
                    )
                },
                contentAlignment = Alignment.Center
            ) {
                // This is used to animate the reaction from being invisible to being visible
                val animateReaction = MutableTransitionState(false)

                // This is used to show the reaction for 1000 ms
                val startDelay = animationDelay
                // Each reaction waits its own delay, shows, stays visible 1000 ms, then hides. For
                // example, the third reaction appears at 300 ms and hides at 1300 ms. startDelay
                // is copied into a val because animationDelay keeps growing in the loop before the
                // effect runs.
                LaunchedEffect(animateReaction) {
                    delay(startDelay)
                    animateReaction.targetState = true
                    delay(1000)
                    animateReaction.targetState = false
                }

                // The entry fades in with a bouncy, low-stiffness scale, while the exit only
                // fades, so pop-ups grow in but do not shrink out.
                AnimatedVisibility(
                    visibleState = animateReaction,
                    enter = fadeIn() + scaleIn(
                        animationSpec = spring(
                            dampingRatio = Spring.DampingRatioMediumBouncy,
                            stiffness = Spring.StiffnessLow,
                        )
                    ),
                    exit = fadeOut()
                ) {
                    Text(text = reaction.reaction)
                }
            }

            // Increment the animation delay for the next reaction
            animationDelay += 100
        }
    }
}

@Composable
fun showCommentMarker(offsetX: Int, numComments: Int) {
    // The label depends on the count. A count of 1 or less, including zero or a negative value,
    // gives no label. A count from 2 to 9 is shown as digits, so 5 gives "5". Anything above 9,
    // such as 12, uses the many_comments string.
    val commentsLabel = if (numComments > 9) {
        stringResource(R.string.many_comments)
    } else if (numComments >= 2) {
        numComments.toString()
    } else {
        null
    }

    // The icon and the label share the same offset, and the label is 16.dp wide like the icon, so
    // its centered text sits over the icon.
    Image(
        painter = painterResource(id = R.drawable.ic_time_bar_comment),
        contentDescription = null,
        modifier = Modifier
            .size(16.dp)
            .absoluteOffset { IntOffset(offsetX, 0) }
    )
    if (commentsLabel != null) {
        Text(
            text = commentsLabel,
            modifier = Modifier
                .width(16.dp)
                .absoluteOffset { IntOffset(offsetX, 0) },
            fontSize = 9.sp.adjustedFontSize(),
            textAlign = TextAlign.Center,
            color = Color.Unspecified
        )
    }
}

/**
 * Puts the text at offsetX with no extra width or alignment, so its left edge starts at that
 * offset.
 */
@Composable
fun showTimeLabel(offsetX: Int, text: String) {
    Text(
        text = text,
        modifier = Modifier
            .absoluteOffset { IntOffset(offsetX, 0) },
        fontSize = 13.sp.adjustedFontSize(),
    )
}
