/*
 * Shows a full-screen dimmed overlay that introduces three usage tips, then offers a Continue
 * button that invokes the caller's hide callback. UseCaseTips owns the timing. A LaunchedEffect
 * raises the backdrop's target alpha, and the colour animation's finish listener starts a
 * coroutine that sets five visibility flags in sequence. Each flag drives one of the smaller
 * composables below. TapHintVisibility, TipCard and SlideInVisibility hold no state of their own;
 * each only wraps its content in AnimatedVisibility keyed on the flag it is given.
 */
package com.rennonix.recording.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennonix.android.R
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun UseCaseTips(
    hide: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The scope is tied to this composition, so the reveal coroutine is cancelled if the overlay
    // leaves the screen before it finishes.
    val coroutineScope =
        rememberCoroutineScope()
    // The flags survive configuration change through rememberSaveable, so content already revealed
    // stays visible after recreation rather than animating in again.
    var headingVisible by rememberSaveable { mutableStateOf(false) }
    var firstTipVisible by rememberSaveable { mutableStateOf(false) }
    var secondTipVisible by rememberSaveable { mutableStateOf(false) }
    var thirdTipVisible by rememberSaveable { mutableStateOf(false) }
    var continueButtonVisible by rememberSaveable { mutableStateOf(false) }
    // Starts fully transparent so there is something to animate from. Unlike the flags it is not
    // saved, so after recreation the fade and the finish listener run again and set flags that are
    // already true.
    var targetColor by remember { mutableStateOf(Color.Black.copy(alpha = 0f)) }

    val backgroundColor by animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(750, easing = FastOutSlowInEasing),
        finishedListener = { _ ->
            // Once the backdrop has faded in, reveal the heading, the tips and the button one after another.
            coroutineScope.launch {
                // Counting the 750 ms fade, the heading appears at about 800 ms, the tips at about
                // 1250, 1550 and 1850 ms, and the button at about 2350 ms.
                delay(50)
                headingVisible = true
                delay(450)
                firstTipVisible = true
                delay(300)
                secondTipVisible = true
                delay(300)
                thirdTipVisible = true
                delay(500)
                continueButtonVisible = true
            }
        },
    )

    // Changing the target after the first composition is what makes the colour animate from
    // transparent; with no change of target no animation would run and the finish listener would
    // not fire.
    LaunchedEffect(Unit) {
        targetColor = Color.Black.copy(alpha = 0.82f)
    }

    // The whole overlay is marked as a heading for accessibility and tagged for UI tests; the
    // caller's modifier decides its size.
    Box(
        modifier =
            modifier
                .background(backgroundColor, RectangleShape)
                .semantics { this.heading() }
                .testTag("USE_CASE_TIPS"),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TapHintVisibility(
                isVisible = headingVisible,
            )
            // weight(1f) gives the tip list all height left over by the heading and button, and
            // the scroll keeps all three cards reachable on short screens.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()).weight(1f),
            ) {
                TipCard(
                    icon = R.drawable.ic_qa_bug_capture,
                    title = stringResource(R.string.qa_and_bug_capture_title),
                    content = stringResource(R.string.qa_and_bug_capture_subtitle),
                    isVisible = firstTipVisible,
                )
                TipCard(
                    icon = R.drawable.ic_record_a_demo,
                    title = stringResource(R.string.record_a_demo_title),
                    content = stringResource(R.string.record_a_demo_subtitle),
                    isVisible = secondTipVisible,
                )
                TipCard(
                    icon = R.drawable.ic_send_a_personal_message,
                    title = stringResource(R.string.personal_message_title),
                    content = stringResource(R.string.personal_message_subtitle),
                    isVisible = thirdTipVisible,
                )
            }
            // This button is the only place the overlay calls hide.
            SlideInVisibility(isVisible = continueButtonVisible, onTapped = { hide() })
        }
    }
}

/**
 * Fades the Continue button in once isVisible becomes true; the label is a fixed literal, not a
 * string resource.
 */
@Composable
fun SlideInVisibility(
    isVisible: Boolean,
    onTapped: () -> Unit,
) {
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
    ) {
        Button(
            onClick = onTapped,
        ) {
            Text("Continue", fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}

@Composable
fun TapHintVisibility(
    isVisible: Boolean,
) {
    // The heading fades in while sliding down, since slideInVertically by default starts half its
    // height above its final place.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn() + slideInVertically(),
    ) {
        Text("Tap To Check Features!", fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}

/**
 * A tip row with an icon on the left and a title over body text on the right, revealed when
 * isVisible turns true; icon must be a drawable resource id.
 */
@Composable
fun TipCard(
    icon: Int,
    title: String,
    content: String,
    isVisible: Boolean,
) {
    AnimatedVisibility(
        visible = isVisible,
        enter =
            fadeIn() +
                slideInVertically(
                    initialOffsetY = { fullHeight -> fullHeight / 2 },
                ),
    ) {
        Row {
            // With this padding the icon box is 36 * 2 + 43 = 115dp square; the same value is the
            // text column's end margin.
            val iconPadding = 36.dp
            // The icon is 43dp wide, surrounded by the padding on every side.
            Box(
                modifier = Modifier.size(iconPadding * 2 + 43.dp),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = title,
                    modifier = Modifier.padding(iconPadding),
                    tint = Color.Unspecified,
                )
            }
            Column(modifier = Modifier.padding(top = 24.dp, end = iconPadding)) {
                Text(
                    text = title,
                    style = LocalLoomTypography.current.title.copy(color = LocalLoomColors.current.textPrimary),
                )
                // The body style is recoloured and forced to normal weight, overriding whatever
                // weight the theme's body style sets.
                Text(
                    text = content,
                    style =
                        LocalLoomTypography.current.body.copy(
                            color = LocalLoomColors.current.textSecondary,
                            fontWeight = FontWeight.Normal,
                        ),
                )
            }
        }
    }
}
