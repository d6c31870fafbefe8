/*
 * Wraps content in a transparent, rounded Box that runs onClick when it is tapped.
 */
package com.rennonix.comments.ui.threads

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun TappableBox(
  onClick: () -> Unit,
  tappablePadding: Dp = 8.dp,
  content: @Composable () -> Unit,

  ) {
  // clip comes before clickable, so the touch feedback is bounded by the 40% rounded shape.
  // padding comes after clickable, so the tappablePadding margin (8.dp by default) counts as part
  // of the touch area.
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(40))
      .background(Color.Transparent)
      .clickable(onClick = onClick)
      .padding(tappablePadding),
    content = {
      content()
    }
  )
}
