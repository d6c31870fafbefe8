/*
 * Lays out one reaction's video details in a ConstraintLayout that fills its parent's width: a 32
 * dp avatar pinned to the top start, a posted-by row to its right spanning the remaining width,
 * and the reaction's text beneath that row. The row receives the video position in whole seconds
 * along with the goToVideoLocation callback.
 */
package com.rennonix.reactions.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.PostedByRow
import kotlin.math.ceil
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
internal fun VideoInfo(
  viewState: ReactionViewState,
  goToVideoLocation: (Int) -> Unit,
  modifier: Modifier = Modifier,
) {
  ConstraintLayout(
    modifier = modifier.fillMaxWidth(),
  ) {
    val (avatar, reactionInfo, reactionText) = createRefs()

    AvatarImage(
      avatarUrl = viewState.avatarUrl,
      modifier = Modifier
        .size(32.dp)
        .constrainAs(avatar) {
          top.linkTo(parent.top)
          start.linkTo(parent.start)
        },
      null,
    )

    // Video position rounded up to whole seconds.
    val videoPositionInSeconds = ceil(
      viewState.timestampInMs
        .toDuration(DurationUnit.MILLISECONDS)
        .toDouble(DurationUnit.SECONDS)
    ).toInt()

    // Gets the rounded-up position, so a timestampInMs of 1500 shows as 2 seconds while 3000 stays
    // 3.
    PostedByRow(
      username = viewState.userName,
      timestampInSecs = videoPositionInSeconds,
      goToVideoLocation = goToVideoLocation,
      timePosted = viewState.timePosted,
      modifier = Modifier
        .constrainAs(reactionInfo) {
          top.linkTo(parent.top)
          start.linkTo(avatar.end, 16.dp)
          end.linkTo(parent.end)
          // Stretches the row from 16 dp past the avatar to the parent's end, rather than to its
          // measured width.
          width = Dimension.fillToConstraints
        },
    )
    
    Text(
      text = viewState.reactionUnicode,
      modifier = Modifier.constrainAs(reactionText) {
        // The reaction text sits under the posted-by row and aligns with its start, not the
        // avatar's.
        top.linkTo(reactionInfo.bottom)
        start.linkTo(reactionInfo.start)
         },
    )
  }
}
