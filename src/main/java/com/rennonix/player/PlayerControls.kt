/*
 * Builds the Compose controls drawn over the video player and its end-of-playback screens. Most
 * composables here are stateless: they take booleans, resource ids and callbacks from the caller,
 * render one of a few icon or label choices, and leave every state change to those callbacks.
 * FullscreenFeedsToggle picks between two private feed panels by screen orientation.
 * ReactionsPanel places the back and replay buttons, a title and a grid of reactions in a
 * ConstraintLayout, using the constraint objects from this package. ReactionItem keeps its own
 * animation state and reveals each reaction after a staggered delay.
 */
package com.rennonix.player

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.reactions.data.EmojiCatalog
import com.rennonix.reactions.data.Emoji
import com.rennonix.reactions.data.SkinTone
import com.rennonix.android.R
import kotlinx.coroutines.delay

/**
 * Emits the two feed labels with a divider between them but no container of its own, so the Row
 * that calls it lays them out; both feed panels below call it from inside a Row.
 */
@Composable
fun FeedsLabels() {
    Text(text = stringResource(R.string.fullscreen_feeds_button_activity), color = Color.White)
    Spacer(modifier = Modifier.width(8.dp))
    // The divider takes half of the height the parent allows and is 1 dp wide, with an 8 dp spacer
    // on each side.
    VerticalDivider(
        modifier = Modifier
            .fillMaxHeight(fraction = 0.5f)
            .width(1.dp),
        color = LocalLoomColors.current.colorSlot8(),
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = stringResource(R.string.fullscreen_feeds_button_transcript), color = Color.White)
}

/**
 * Unlike the other buttons here, it takes a modifier so ReactionsPanel can attach its constraint
 * reference; the 40 dp size is applied after the caller's modifier.
 */
@Composable
fun BackButton(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    IconButton(
        onClick = navigateBack,
        modifier = modifier
            .size(size = 40.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_back),
            contentDescription = stringResource(R.string.back_button),
        )
    }
}

/**
 * Emits nothing at all when captions are unavailable, so no 40 dp slot is reserved for it in the
 * caller's layout.
 */
@Composable
fun ClosedCaptionsButton(
    isClosedCaptionsAvailable: Boolean,
    isClosedCaptionsEnabled: Boolean,
    toggleClosedCaptions: () -> Unit,
) {
    if (isClosedCaptionsAvailable) {
        IconButton(
            onClick = toggleClosedCaptions,
            modifier = Modifier.size(size = 40.dp),
        ) {
            // The description names the action a tap would perform, so the enabled icon is
            // announced as disabling captions and the other way round; Image keeps the drawable's
            // own colours, where Icon would tint it.
            if (isClosedCaptionsEnabled) {
                Image(
                    painter = painterResource(id = R.drawable.ic_cc_on),
                    contentDescription = stringResource(R.string.disable_closed_captions_button),
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_cc_off),
                    contentDescription = stringResource(R.string.enable_closed_captions_button),
                )
            }
        }
    }
}

/**
 * Shows one of three icons for the same toggle callback: exit while already in fullscreen,
 * otherwise enter-and-play while isInInitPlayState is true, otherwise plain enter. Only the icon
 * and description change; anything about starting playback is left to the callback.
 */
@Composable
fun FullscreenButton(
    isInInitPlayState: Boolean,
    fullscreenMode: Boolean,
    toggleFullscreenMode: () -> Unit,
) {
    IconButton(
        onClick = toggleFullscreenMode,
        modifier = Modifier.size(size = 40.dp),
    ) {
        if (fullscreenMode) {
            Image(
                painter = painterResource(id = R.drawable.ic_fullscreen_exit),
                contentDescription = stringResource(R.string.exit_fullscreen_button),
            )
        } else {
            // For example, fullscreenMode false with isInInitPlayState true picks the
            // enter-and-play icon, and with both false the plain enter icon.
            if (isInInitPlayState) {
                Image(
                    painter = painterResource(id = R.drawable.ic_fullscreen_enter_and_play),
                    contentDescription = stringResource(R.string.enter_fullscreen_and_play_button),
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_fullscreen_enter),
                    contentDescription = stringResource(R.string.enter_fullscreen_button),
                )
            }
        }
    }
}

/**
 * Renders nothing outside fullscreen mode; inside it, the panel shape follows the current
 * orientation.
 */
@Composable
fun FullscreenFeedsToggle(
    fullscreenMode: Boolean,
    fullscreenFeedsOpen: Boolean,
    toggleFullscreenFeeds: () -> Unit,
) {
    // Reading LocalConfiguration makes this composable recompose when the orientation changes, so
    // the panels swap without any state held by the caller.
    if (fullscreenMode) {
        // In landscape the panel is aligned to the end; otherwise the portrait pill is
        // centered.
        if (LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Box(contentAlignment = Alignment.CenterEnd) {
                FullscreenFeedsPanel(
                    fullscreenFeedsOpen = fullscreenFeedsOpen,
                    toggleFullscreenFeeds = toggleFullscreenFeeds,
                )
            }
        } else {
            Box(contentAlignment = Alignment.Center) {
                PortraitFeedsPanel(
                    fullscreenFeedsOpen = fullscreenFeedsOpen,
                    toggleFullscreenFeeds = toggleFullscreenFeeds,
                )
            }
        }
    }
}

/**
 * Landscape pill: the start corners are rounded at 50 percent and the end corners are square, so a
 * panel wider than its 40 dp height gets 20 dp radius half-circles on the start side and a flat
 * edge at the end.
 */
@Composable
private fun FullscreenFeedsPanel(
    fullscreenFeedsOpen: Boolean,
    toggleFullscreenFeeds: () -> Unit,
) {
    // Clip comes first in the chain so both the background and the click ripple are confined to
    // the shape.
    Box(
        modifier = Modifier
            .clip(
                RoundedCornerShape(
                    topStartPercent = 50,
                    topEndPercent = 0,
                    bottomEndPercent = 0,
                    bottomStartPercent = 50,
                ),
            )
            .background(colorResource(R.color.black70))
            .height(40.dp)
            .clickable(
                onClick = toggleFullscreenFeeds,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // Padding is 16 dp on the rounded start side and 8 dp on the square end side.
        Row(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 8.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When open, a close label and the hide icon replace the feed labels; the icon sits at
            // the end in both states.
            if (fullscreenFeedsOpen) {
                Text(text = stringResource(R.string.fullscreen_feeds_button_close), color = Color.White)
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_feeds_landscape_hide),
                    contentDescription = stringResource(R.string.hide_activity_and_transcript_feeds_button),
                )
            } else {
                FeedsLabels()
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_feeds_landscape_show),
                    contentDescription = stringResource(R.string.show_activity_and_transcript_feeds_button),
                )
            }
        }
    }
}

/**
 * Portrait version of the panel: a fully rounded pill with 16 dp padding on both sides, the
 * portrait drawables, and the icon placed before the text rather than after it.
 */
@Composable
private fun PortraitFeedsPanel(
    fullscreenFeedsOpen: Boolean,
    toggleFullscreenFeeds: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(colorResource(R.color.black70))
            .height(40.dp)
            .clickable(
                onClick = toggleFullscreenFeeds,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (fullscreenFeedsOpen) {
                Image(
                    painter = painterResource(id = R.drawable.ic_feeds_portrait_hide),
                    contentDescription = stringResource(R.string.hide_activity_and_transcript_feeds_button),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(text = stringResource(R.string.fullscreen_feeds_button_close), color = Color.White)
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_feeds_portrait_show),
                    contentDescription = stringResource(R.string.show_activity_and_transcript_feeds_button),
                )
                Spacer(modifier = Modifier.width(8.dp))
                FeedsLabels()
            }
        }
    }
}

@Composable
fun TapButton(onTapped: () -> Unit) {
    // The icon has a null content description, so the button offers no spoken label of its own.
    IconButton(
        onClick = onTapped,
        modifier = Modifier.size(size = 40.dp),
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_tap),
            contentDescription = null,
        )
    }
}

/**
 * Receives string and drawable resource ids rather than resolved values, so the caller chooses the
 * current speed and this composable only resolves it. The whole pill is one click target that
 * calls updatePlaybackSpeed and carries a click label for accessibility.
 */
@Composable
fun PlaybackSpeedButton(
    playbackSpeedId: Int,
    playbackSpeedDescriptionId: Int,
    playbackSpeedIconId: Int,
    updatePlaybackSpeed: () -> Unit,
    adjustedVideoDurationHumanReadableString: String?,
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val playbackSpeedDescription = stringResource(playbackSpeedDescriptionId)
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(colorResource(R.color.black70))
            .height(40.dp)
            .clickable(
                onClickLabel = stringResource(R.string.playback_speed_selector_on_click_label),
                onClick = updatePlaybackSpeed,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 12 dp spacers at both ends serve as horizontal padding inside the pill.
            Spacer(modifier = Modifier.width(12.dp))
            Image(
                painter = painterResource(id = playbackSpeedIconId),
                contentDescription = stringResource(R.string.playback_speed_selector),
            )
            Spacer(modifier = Modifier.width(8.dp))
            // The semantics block replaces the speed text's spoken description with the longer
            // description string.
            Text(
                text = stringResource(playbackSpeedId),
                color = LocalLoomColors.current.colorSlot1(),
                modifier = Modifier.semantics {
                    contentDescription = playbackSpeedDescription
                },
            )
            // The adjusted duration is added only when non-null, after a 4 dp gap; when it is null
            // the speed text is followed directly by the 12 dp end spacer.
            adjustedVideoDurationHumanReadableString?.let {
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = it, color = Color.White)
            }
            Spacer(modifier = Modifier.width(12.dp))
        }
    }
}

/**
 * Full-screen end state on the player background colour: a centered column with a text button that
 * calls navigateToAuthScreen, then 20 dp below it a row with the replay icon button and a
 * watch-again label.
 */
@Composable
fun ReplayScreen(
    replay: () -> Unit,
    navigateToAuthScreen: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.player_background)),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TextButton(
                onClick = navigateToAuthScreen,
                shape = RoundedCornerShape(6.dp),
            ) {
                Text(text = "")
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row {
                // Clipping to a circle before the background makes the translucent fill round.
                IconButton(
                    onClick = replay,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(CircleShape)
                        .background(colorResource(R.color.black70)),
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_replay),
                        contentDescription = null,
                    )
                }
                Text(
                    text = stringResource(R.string.watch_again),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(8.dp),
                    color = Color.White,
                )
            }
        }
    }
}

/**
 * Lays out the post-playback reactions screen in a ConstraintLayout: back button at the top start,
 * replay button at the top end, the title centered horizontally on the replay button's row, and
 * the reaction column centered in the parent. addReaction receives the name of the tapped emoji.
 */
@Composable
fun ReactionsPanel(
    replay: () -> Unit,
    text: String,
    skinTone: SkinTone?,
    addReaction: (String) -> Unit,
    navigateBack: () -> Unit,
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.player_background)),
    ) {
        // createRefs supplies the references by destructuring, and each one is bound once through
        // constrainAs below.
        val (backButton, watchAgainButton, title, reactions) = createRefs()
        BackButton(
            navigateBack = navigateBack,
            modifier = Modifier.constrainAs(backButton, TopRowConstraints),
        )
        IconButton(
            onClick = replay,
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(colorResource(R.color.black70))
                .constrainAs(watchAgainButton, BottomRowConstraints),
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_replay),
                contentDescription = null,
            )
        }
        // The constraint object is remembered against the button reference, so a new
        // WatchAgainConstraints is built only when that reference changes, not on every
        // recomposition.
        Text(
            text = text,
            style = LocalLoomTypography.current.headline,
            color = colorResource(R.color.white),
            modifier = Modifier.constrainAs(
                title,
                remember(watchAgainButton) { WatchAgainConstraints(watchAgainButton) },
            ),
        )
        // The column is at most 196 dp wide and at least 128 dp tall; a full row of three 40 dp
        // items with two 8 dp gaps needs 136 dp.
        Column(
            modifier = Modifier
                .widthIn(max = 196.dp)
                .heightIn(min = 128.dp)
                .constrainAs(reactions, CenterColumnConstraints),
        ) {
            // The first row appears left to right, the second row right to left.
            var delayMillis = 100L
            Row {
                // take(3) uses the catalog's first three emojis, or all of them if there are
                // fewer. The items get delays of 100, 200 and 300 ms, which leaves delayMillis at
                // 400 after the loop.
                EmojiCatalog.getAll().take(3).forEachIndexed { index, emoji ->
                    ReactionItem(
                        emoji = emoji,
                        skinTone = skinTone,
                        addReaction = addReaction,
                        delayMillis = delayMillis,
                    )
                    // Spacers go only between items: with three items, indexes 0 and 1 get one and
                    // index 2 does not.
                    if (index != 2) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    delayMillis += 100L
                }
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Starts after the first row: 3 * 100 + 400 = 700 ms, so the second row's items get
            // 700, 600 and 500 ms, all later than the first row's 300 ms.
            var reverseDelayMillis = 3 * 100L + delayMillis
            // fillMaxWidth with Arrangement.End right-aligns this row in the column; the rightmost
            // item has the shortest delay, so this row is revealed from right to left.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // takeLast(3) reads from the end of the catalog; with fewer than six emojis it
                // repeats some of the first row's items.
                EmojiCatalog.getAll().takeLast(3).forEachIndexed { index, emoji ->
                    ReactionItem(
                        emoji = emoji,
                        skinTone = skinTone,
                        addReaction = addReaction,
                        delayMillis = reverseDelayMillis,
                    )
                    if (index != 2) {
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    reverseDelayMillis -= 100L
                }
            }
        }
    }
}

/**
 * Starts hidden and is revealed once by its own coroutine; because the visibility state is
 * remembered, recompositions keep the item visible instead of replaying the animation.
 */
@Composable
private fun ReactionItem(
    emoji: Emoji,
    skinTone: SkinTone?,
    addReaction: (String) -> Unit,
    delayMillis: Long,
) {
    // The state starts at false, so the enter transition runs when targetState flips to true.
    val visibleState = remember { MutableTransitionState(false) }
    // Shows the reaction once its delay has passed.
    LaunchedEffect(visibleState) {
        // The effect is keyed on the remembered state object, so it runs once when the item enters
        // composition, and a later change to delayMillis does not restart it.
        delay(delayMillis)
        visibleState.targetState = true
    }
    // The enter transition combines a fade with a spring scale of medium-low stiffness.
    AnimatedVisibility(
        visibleState = visibleState,
        enter = fadeIn() + scaleIn(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)),
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .clickable {
                    // The 40 dp box is the tap target and reports the emoji by its name.
                    addReaction(emoji.name)
                }
        )
    }
}
