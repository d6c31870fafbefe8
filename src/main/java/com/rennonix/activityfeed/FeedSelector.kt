/*
 * Draws the switch between the two feeds under a video: a fixed-height row of two equal tabs, each
 * a text button over a divider. FeedSelector works out which tab is active by comparing activeFeed
 * with each FeedType and gives each tab its own callback, while FeedTab only draws and reports
 * taps. The caller owns the active feed and must change it in the callbacks for the underline to
 * move.
 */
package com.rennonix.activityfeed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography

/** Height of [FeedSelector]; the feed above it leaves this much room at its bottom. */
val FeedSelectorHeight: Dp = 48.dp

/**
 * Two tabs under the video details feed, one for the activity feed and one for the transcript.
 * The active one is underlined; tapping the other switches feeds.
 */
@Composable
fun FeedSelector(
    activeFeed: FeedType,
    showActivityFeed: () -> Unit,
    showTranscriptFeed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(FeedSelectorHeight)
            .fillMaxWidth()
            .background(LocalColors.current.background),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each tab is active only when activeFeed equals its type, and FeedType has just these two
        // values, so exactly one tab is underlined at a time.
        FeedTab(R.string.fullscreen_feeds_button_activity, activeFeed == FeedType.ACTIVITY, showActivityFeed)
        FeedTab(R.string.fullscreen_feeds_button_transcript, activeFeed == FeedType.TRANSCRIPT, showTranscriptFeed)
    }
}

@Composable
private fun RowScope.FeedTab(label: Int, isActive: Boolean, onClick: () -> Unit) {
    // Weight 1 in the row splits the width in two equal halves; inside, the button takes weight 1
    // of the column so the divider keeps its own thin height at the bottom.
    Column(modifier = Modifier.weight(1f).fillMaxHeight()) {
        TextButton(
            onClick = onClick,
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .semantics {
                    // Marks the button as a tab with its selected state, so accessibility services
                    // can announce which feed is showing.
                    role = Role.Tab
                    selected = isActive
                },
        ) {
            Box(contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(label),
                    style = LocalTypography.current.sBook,
                    color = LocalColors.current.text,
                )
            }
        }
        // The active tab's line is 2 dp in the text colour, the other's 1 dp in the divider
        // colour; with TRANSCRIPT active, the right line is the thick one.
        HorizontalDivider(
            thickness = if (isActive) 2.dp else 1.dp,
            color = if (isActive) LocalColors.current.text else LocalColors.current.divider,
        )
    }
}
