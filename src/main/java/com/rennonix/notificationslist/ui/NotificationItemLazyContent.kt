/*
 * Adds one lazy-list entry per reaction, each showing the video's info and then its transcript,
 * separated by a 16 dp gap. The two callbacks are passed unchanged to VideoInfo and Transcript.
 */
package com.rennonix.notificationslist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.reactions.ui.VideoInfo

internal fun LazyListScope.NotificationItemLazyContent(
    items: List<ReactionViewStateWithTranscript>,
    goToVideoLocation: (Int) -> Unit,
    copyToClipboard: (String, Int) -> Unit
) {
    // No key is given to items(), so entries are identified by position. A reaction without a
    // transcript passes null for both timestamp and content.
    items(items) { itemAt ->
        VideoInfo(
            viewState = itemAt.reactionViewState,
            goToVideoLocation = goToVideoLocation
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The reaction's transcript card, or the "no transcript" card when it has none.
        Transcript(
            timestampInSecs = itemAt.transcript?.timestampInSeconds,
            transcript = itemAt.transcript?.content,
            copyToClipboard = copyToClipboard
        )
    }
}
