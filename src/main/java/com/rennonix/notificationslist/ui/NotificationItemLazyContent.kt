package com.rennonix.notificationslist.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.rennonix.reactions.ui.VideoInfo
import kotlin.math.ceil
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.DurationUnit

internal fun LazyListScope.NotificationItemLazyContent(
    items: List<ReactionViewStateWithTranscript>,
    goToVideoLocation: (VideoLocation) -> Unit,
    copyToClipboard: (String, String) -> Unit
) {
    items(items) { itemAt ->
        VideoInfo(
            reactionViewState = itemAt.reactionViewState,
            goToVideoLocation = goToVideoLocation
        )
        Spacer(modifier = Modifier.height(16.dp))
        // One transcript line per started second of video. For example, 2,500 ms gives ceil(2.5) =
        // 3 lines, and 0 ms gives 0.
        Transcript(
            maxLinesToShow = ceil(
                itemAt.reactionViewState.durationMillis.milliseconds.toDouble(DurationUnit.SECONDS)
            ).toInt(),
            transcript = itemAt.transcript?.content,
            copyToClipboard = copyToClipboard
        )
    }
}
