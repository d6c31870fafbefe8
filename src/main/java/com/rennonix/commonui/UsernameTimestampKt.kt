/*
 * Draws an author's name, optionally followed by a tappable timestamp label, plus a posted-time
 * text that wraps to a new line when space runs out. PostedByRow puts UsernameWithVideoLink and
 * the time text in a FlowRow; UsernameWithVideoLink measures whether the name overflows and feeds
 * that back into its own layout. timestampTextStyle supplies the xxsBook typography recoloured
 * from a colour slot for the time text.
 */
package com.rennonix.commonui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow

@Composable
fun PostedByRow(
    username: String,
    timestampInSecs: Int?,
    goToVideoLocation: (Int) -> Unit,
    timePosted: String,
    modifier: Modifier = Modifier
) {
    FlowRow(modifier = modifier) {
        UsernameWithVideoLink(
            username = username,
            timestampInSecs = timestampInSecs,
            goToVideoLocation = goToVideoLocation
        )
        Spacer(Modifier.width(6.dp))
        Text(
            text = timePosted,
            style = timestampTextStyle()
        )
    }
}

@Composable
fun UsernameWithVideoLink(
    username: String,
    timestampInSecs: Int?,
    goToVideoLocation: ((Int) -> Unit)?
) {
    // Starts false and is set by onTextLayout after each layout; a change recomposes the Row with
    // a different modifier for the name.
    var usernameHasVisualOverflow by remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Only once the name overflows does it take the Row's remaining width through weight, so
        // the ellipsis shows and the timestamp keeps its space; otherwise the name keeps its
        // natural width.
        val modifier = if (usernameHasVisualOverflow) Modifier.weight(1f, fill = true) else Modifier
        Text(
            modifier = modifier,
            text = username,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            onTextLayout = { usernameHasVisualOverflow = it.hasVisualOverflow },
            style = LocalTypography.current.sMedium
        )
        // No spacer or label is drawn when timestampInSecs is null.
        timestampInSecs?.let {
            Spacer(Modifier.width(6.dp))
            // onClick is null when goToVideoLocation is null; otherwise a tap calls
            // goToVideoLocation with the timestamp, e.g. 95 for a 95-second label.
            TimestampLabel(
                timestampInSecs = timestampInSecs,
                onClick = goToVideoLocation?.let { { it(timestampInSecs) } }
            )
        }
    }
}

@Composable
fun timestampTextStyle(): TextStyle =
    LocalTypography.current.xxsBook.copy(color = LocalColors.current.getColorSlot34())
