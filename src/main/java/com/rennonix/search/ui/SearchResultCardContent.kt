/*
 * Renders one video search result as a tappable card, with a thumbnail on the left and a column on
 * the right holding the highlighted title, the info line and an optional folder match. A tap
 * forwards the video id to the caller and then logs an analytics event through the logger taken
 * from the composition local.
 */
package com.rennonix.search.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import analytics.LocalAnalyticsLogger
import com.rennonix.analytics.ScreenSource
import com.rennonix.analytics.VideoCardEvent
import com.rennonix.commonui.HighlightStyle
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.highlightedText

/**
 * Tapping anywhere on the card passes only the result's id to onTapped, then logs the tap with the
 * SEARCH source.
 */
@Composable
fun VideoCard(
    searchResult: VideoSearchResultViewState,
    onTapped: (String) -> Unit,
) {
    // Read once during composition, so the onClick lambda uses this captured logger rather than
    // reading the local at tap time.
    val analyticsLogger = LocalAnalyticsLogger.current

    // onTapped runs before the analytics event is logged, and the test tag lets UI tests find each
    // result card.
    Card(
        onClick = {
            onTapped(searchResult.videoId)
            analyticsLogger.log(VideoCardEvent(searchResult.videoId, ScreenSource.SEARCH))
        },
        modifier = Modifier.semantics { testTag = "VIDEO_SEARCH_RESULT" },
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The thumbnail takes a quarter of the row's width at a fixed 48dp height, and the
            // spacer keeps 16dp between it and the text.
            VideoThumbnail(searchResult.thumbnail, modifier = Modifier.fillMaxWidth(0.25f).height(48.dp))
            Spacer(modifier = Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title is cut to one line with an ellipsis, and its highlighted parts are
                // shown in bold.
                Text(
                    text = highlightedText(searchResult.title, HighlightStyle.Bold),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = LoomTheme.typography.sBold,
                )
                // The info text has no line limit, so long info may wrap over several lines.
                Text(text = highlightedText(searchResult.info, HighlightStyle.Bold), style = LoomTheme.typography.xsBook)
                // The folder row is shown only when additionalMatchInfo is non-null.
                searchResult.additionalMatchInfo?.let {
                    FolderItem(it)
                }
            }
        }
    }
}
