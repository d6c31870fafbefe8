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
import com.rennonix.commonui.HighlightStyle
import com.rennonix.commonui.highlightedText
import typography.bodyTextStyle
import typography.titleTextStyle

/**
 * Tapping anywhere on the card passes only the result's id to onTapped.
 */
@Composable
fun VideoCard(
    searchResult: VideoSearchResultViewState,
    onTapped: (String) -> Unit,
) {
    Card(onClick = { onTapped(searchResult.id) }) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // The thumbnail takes a quarter of the row width at a fixed 48dp height. The text
            // column gets the rest.
            VideoThumbnail(searchResult.thumbnail, modifier = Modifier.fillMaxWidth(0.25f).height(48.dp))
            Spacer(modifier = Modifier.width(16.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The title is cut to one line with an ellipsis. The info line below has no line
                // limit.
                Text(
                    text = highlightedText(searchResult.title, HighlightStyle.Bold),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleTextStyle(),
                )
                Text(text = highlightedText(searchResult.info, HighlightStyle.Bold), style = bodyTextStyle())
                // The folder row is drawn only when additionalMatchInfo is non-null.
                searchResult.additionalMatchInfo?.let {
                    FolderItem(it)
                }
            }
        }
    }
}
