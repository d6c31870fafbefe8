package com.rennonix.videodetails.ui

import androidx.compose.animation.core.t2_2
import androidx.compose.foundation.layout.c1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * bottomContentPadding is passed through unchanged; no unit conversion happens here.
 */
@Composable
private fun BottomPaddingSpacer(bottomContentPadding: Float) {
  t2_2.s(currentComposer, c1_2.e(Modifier, bottomContentPadding))
}
