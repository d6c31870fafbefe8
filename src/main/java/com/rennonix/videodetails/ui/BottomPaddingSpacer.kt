/*
 * Adds vertical blank space; the Float is read as density-independent pixels, so 16f gives 16.dp.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier

@Composable
private fun BottomPaddingSpacer(bottomContentPadding: Float) {
  Spacer(Modifier.height(bottomContentPadding.dp))
}
