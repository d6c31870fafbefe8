/*
 * Composable that hands its tap callback directly to closeButton.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable

@Composable
fun TapHandlerComposable(onTapped: () -> Unit) {
  closeButton(onTapped)
}
