/*
 * Draws a pill-shaped two-segment toggle: a shadowed, clipped container split at its midpoint,
 * with one caption button in each half. The startButtonActive flag decides which segment gets the
 * highlighted background, and the other segment gets the opposite flag. CaptionButton supplies
 * each padded, rounded, clickable segment.
 */
package com.rennonix.commonui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

@Composable
fun StartEndButtons(
    startButtonActive: Boolean,
    startButtonCaptionId: Int,
    onClickStartButton: () -> Unit,
    endButtonCaptionId: Int,
    onClickEndButton: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val startButtonCaption = stringResource(id = startButtonCaptionId)
    val endButtonCaption = stringResource(id = endButtonCaptionId)
    // Compares caption lengths in characters to pick which button stretches; for "Save" against
    // "Cancel", 4 > 6 is false, so the start button fills its half.
    val isStartButtonCaptionLonger = startButtonCaption.length > endButtonCaption.length
    ConstraintLayout(
        modifier
            .shadow(elevation = 8.dp, shape = CircleShape, clip = false)
            .clip(CircleShape)
            .background(
                LocalColors.current.colorSlot39.value
            ),
    ) {
        val (startButton, endButton) = createRefs()
        // Both buttons link to this 50% guideline, so each is confined to its own half of the
        // container.
        val centerGuideline = createGuidelineFromStart(0.5f)
        CaptionButton(
            modifier = Modifier.constrainAs(startButton) {
                start.linkTo(parent.start)
                end.linkTo(centerGuideline)
                // Only the shorter caption fills its half, and the longer one keeps its content
                // width centered between its links; equal lengths make the start button fill.
                if (isStartButtonCaptionLonger.not()) {
                    width = Dimension.fillToConstraints
                }
            },
            caption = startButtonCaption,
            onClick = { onClickStartButton() },
            enabled = startButtonActive,
        )
        CaptionButton(
            modifier = Modifier.constrainAs(endButton) {
                start.linkTo(centerGuideline)
                end.linkTo(parent.end)
                if (isStartButtonCaptionLonger) {
                    width = Dimension.fillToConstraints
                }
            },
            caption = endButtonCaption,
            onClick = { onClickEndButton() },
            enabled = !startButtonActive,
        )
    }
}

@Composable
fun CaptionButton(
    enabled: Boolean,
    caption: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Color.Unspecified draws no background, letting the container colour show through the
    // inactive segment.
    val backgroundColor = if (enabled) LocalColors.current.colorSlot40.value else Color.Unspecified
    Box(
        modifier
            .padding(4.dp)
            .clip(CircleShape)
            .background(backgroundColor)
            .defaultMinSize(minHeight = 35.dp)
            .clickable(
                onClick = { onClick() },
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = caption,
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 2.dp),
            style = LocalTypography.current.xxlBook,
        )
    }
}
