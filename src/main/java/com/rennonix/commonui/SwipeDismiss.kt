/*
 * Wraps content in a swipe row where each direction runs an action instead of removing the item.
 * SwipeDismiss builds one dismiss state and the set of allowed directions from whichever actions
 * are given. SwipeActions draws the background uncovered behind the card, and SwipeBackground
 * animates that background's colour and icon tint. Both read the state's target value, which
 * becomes a dismissed value once a drag passes the threshold. The confirm callback always rejects
 * the change, so the card returns to rest after the action fires.
 */
package com.rennonix.commonui

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberDismissState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

/**
 * Both values are in dp: the icon size and its padding from the row edge, which also set the swipe
 * threshold.
 */
private const val ActionSize = 24f
private const val ActionPadding = 32f

@ExperimentalMaterialApi
@Composable
fun SwipeDismiss(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    swipeToStartAction: SwipeAction? = null,
    swipeToEndAction: SwipeAction? = null,
    content: @Composable () -> Unit,
) {
    // Throws IllegalArgumentException when both actions are null, since no swipe direction could
    // then be allowed.
    require(value = swipeToStartAction != null || swipeToEndAction != null)

    val dismissState = rememberDismissState(
        initialValue = DismissValue.Default,
        confirmStateChange = {
            when (it) {
                // An end-to-start drag settles as DismissedToStart, so it runs swipeToStartAction;
                // the mapping is mirrored on the next line.
                DismissValue.DismissedToStart -> swipeToStartAction?.onSwipeCompleted?.invoke()
                DismissValue.DismissedToEnd -> swipeToEndAction?.onSwipeCompleted?.invoke()
                else -> Unit
            }
            // Only runs the action; the item never settles in a dismissed state.
            false
        }
    )

    Box(modifier = modifier) {
        if (enabled) {
            // Only directions that have an action are allowed; passing only swipeToEndAction gives
            // the set {StartToEnd}.
            val dismissDirections = mutableListOf<DismissDirection>()
            if (swipeToStartAction != null) {
                dismissDirections += DismissDirection.EndToStart
            }
            if (swipeToEndAction != null) {
                dismissDirections += DismissDirection.StartToEnd
            }

            // The threshold is 32 * 2 + 24 = 88dp, the icon plus padding on both sides, and the
            // same in both directions.
            val dismissThreshold = (ActionPadding * 2 + ActionSize).dp
            // remember keeps one lambda instance across recompositions; it captures the threshold
            // from the first composition, which never changes.
            val thresholds: (DismissDirection) -> FixedThreshold = remember {
                { FixedThreshold(dismissThreshold) }
            }

            SwipeToDismiss(
                state = dismissState,
                directions = dismissDirections.toSet(),
                dismissThresholds = thresholds,
                background = {
                    SwipeActions(
                        dismissValue = dismissState.targetValue,
                        swipeToStartAction = swipeToStartAction, swipeToEndAction = swipeToEndAction,
                    )
                },
                dismissContent = {
                    val direction = if (dismissState.offset.value == 0f) {
                        // Zero offset means the card is at rest, so no direction applies and
                        // elevation stays 0dp.
                        null
                    } else if (dismissState.offset.value > 0) {
                        // A positive offset means the card is being dragged toward the end.
                        DismissDirection.StartToEnd
                    } else {
                        DismissDirection.EndToStart
                    }

                    val elevation by animateDpAsState(
                        targetValue = if (
                            (direction == DismissDirection.StartToEnd && swipeToEndAction != null) ||
                            (direction == DismissDirection.EndToStart && swipeToStartAction != null)
                        ) {
                            // The card lifts to 4dp only while dragged in a direction that has an
                            // action, and animates back to 0dp otherwise.
                            4.dp
                        } else {
                            0.dp
                        }
                    )
                    val backgroundColor = LocalColors.current.getSwipeCardBackground()

                    Card(
                        elevation = elevation,
                        shape = RoundedCornerShape(0),
                        backgroundColor = backgroundColor,
                        contentColor = contentColorFor(backgroundColor),
                        content = content
                    )
                },
            )
        } else {
            // When disabled, content is drawn directly, with no card, background or swipe gesture.
            content.invoke()
        }
    }
}

@ExperimentalMaterialApi
@Composable
private fun SwipeActions(
    dismissValue: DismissValue,
    swipeToStartAction: SwipeAction? = null,
    swipeToEndAction: SwipeAction? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth(fraction = 1f),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start half shows swipeToEndAction because a start-to-end drag uncovers the start
        // side. This half is dropped once the target is DismissedToStart, so the other weighted
        // half fills the whole row.
        if (dismissValue != DismissValue.DismissedToStart) {
            Box(
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxSize()
            ) {
                val action = swipeToEndAction
                if (action != null) {
                    // This becomes active only after the drag passes the threshold and the target
                    // becomes DismissedToEnd.
                    SwipeBackground(
                        action = action,
                        contentAlignment = Alignment.CenterStart,
                        active = dismissValue == DismissValue.DismissedToEnd,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
        // This mirrors the start half: it is dropped on DismissedToEnd and holds the action
        // uncovered by an end-to-start drag.
        if (dismissValue != DismissValue.DismissedToEnd) {
            Box(
                modifier = Modifier
                    .weight(weight = 1f)
                    .fillMaxSize()
            ) {
                val action = swipeToStartAction
                if (action != null) {
                    SwipeBackground(
                        action = action,
                        contentAlignment = Alignment.CenterEnd,
                        active = dismissValue == DismissValue.DismissedToStart,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
            }
        }
    }
}

@Composable
private fun SwipeBackground(
    action: SwipeAction,
    contentAlignment: Alignment,
    active: Boolean,
    modifier: Modifier,
) {
    // When active toggles, the colour animates between the action's background and the neutral
    // colour slot rather than switching at once.
    val color by animateColorAsState(
        targetValue = if (active) {
            action.background
        } else {
            LocalColors.current.getColorSlot14()
        }
    )
    // The tint follows the same rule, so the icon and its background change together.
    val tint by animateColorAsState(
        targetValue = if (active) {
            action.iconTint
        } else {
            LocalColors.current.getInactiveIconTint()
        }
    )
    // The horizontal padding keeps the icon 32dp from the row edge, which is the padding term in
    // the 88dp threshold.
    Box(
        modifier = modifier
            .background(
                color = color,
                shape = RectangleShape
            )
            .padding(horizontal = ActionPadding.dp),
        contentAlignment = contentAlignment,
    ) {
        // The description comes from the action's string resource, so each action supplies its own
        // accessible label.
        Icon(
            painter = painterResource(id = action.icon),
            contentDescription = stringResource(action.contentDescription),
            modifier = Modifier
                .size(size = ActionSize.dp),
            tint = tint,
        )
    }
}
