/*
 * Renders a transcript as a scrolling list in which tapping a phrase logs the tap and then seeks
 * the video to that phrase's time. TranscriptPhraseList chooses between an empty-state block and a
 * LazyColumn of TranscriptPhraseRow items, and hands the optional footer to whichever one it
 * shows, so the footer appears once. Each row rounds its timestamp once and gives the same click
 * handler to the whole row and to its timestamp label.
 */
package com.rennonix.activityfeed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.InfoBlock
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.TimestampLabel
import com.rennonix.videos.metadata.data.TranscriptPhrase
import kotlin.math.roundToInt

/**
 * Displays a list of transcript phrases with timestamps.
 *
 * @param transcriptPhrases The phrases to display.
 * @param goToVideoLocation Called when a phrase is tapped, with its rounded timestamp.
 * @param logTranscriptPhraseTapped Called when a phrase is tapped.
 * @param listState The [LazyListState] to use for scrolling.
 * @param footer Optional composable placed after the transcript rows (or as the only content when
 *   [transcriptPhrases] is empty).
 */
@Composable
fun TranscriptPhraseList(
    transcriptPhrases: List<TranscriptPhrase>,
    goToVideoLocation: (videoLocationMs: Int) -> Unit,
    logTranscriptPhraseTapped: () -> Unit,
    listState: LazyListState,
    footer: (@Composable () -> Unit)? = null,
) {
    if (transcriptPhrases.isEmpty()) {
        EmptyTranscriptState(R.drawable.ic_empty_transcript_feed, R.string.no_transcript_available, footer)
    } else {
        LazyColumn(state = listState) {
            items(transcriptPhrases.size) { index ->
                val transcriptPhrase = transcriptPhrases[index]
                TranscriptPhraseRow(
                    phrase = transcriptPhrase,
                    goToVideoLocation = goToVideoLocation,
                    logTranscriptPhraseTapped = logTranscriptPhraseTapped,
                    showDivider = index < transcriptPhrases.lastIndex,
                )
            }
            // The footer is its own lazy item after the last row, so it scrolls with the
            // transcript.
            if (footer != null) {
                item { footer() }
            }
        }
    }
}

/**
 * Shows the given icon and string resource in an InfoBlock, with the footer as its extra content.
 */
@Composable
fun EmptyTranscriptState(iconId: Int, textId: Int, footer: (@Composable () -> Unit)? = null) {
    InfoBlock(
        icon = iconId,
        title = stringResource(textId),
        extraContent = footer,
    )
}

@Composable
fun TranscriptPhraseRow(
    phrase: TranscriptPhrase,
    goToVideoLocation: (videoLocationMs: Int) -> Unit,
    logTranscriptPhraseTapped: () -> Unit,
    showDivider: Boolean,
) {
    // The timestamp is rounded to an Int once and used both for display and for seeking, so the
    // label and the seek target always agree. For example, 1234.6 becomes 1235.
    val timestamp = phrase.timestamp.roundToInt()

    // The tap is logged before the seek is requested.
    val onClick = {
        logTranscriptPhraseTapped()
        goToVideoLocation(timestamp)
    }

    Row(
        modifier = Modifier.clickable(onClick = onClick),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // The label gets the same handler, so tapping it logs and seeks just as tapping the
            // row does.
            TimestampLabel(timestamp, onClick)

            Spacer(modifier = Modifier.height(8.dp))

            Text(
                text = phrase.phrase,
                style = LocalTypography.current.sBook.copy(color = LocalColors.current.textPrimary),
            )
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

    // The divider is emitted after the Row, so it sits outside the clickable area. With three
    // phrases, only rows 0 and 1 get one.
    if (showDivider) {
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            color = LocalColors.current.divider,
        )
    }
}
