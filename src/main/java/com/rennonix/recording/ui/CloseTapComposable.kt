/*
 * Composable that forwards its modifier and close callback unchanged to LoadingVideoDetails.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CloseTapComposable(modifier: Modifier, onCloseTapped: () -> Unit) =
  LoadingVideoDetails(modifier, onCloseTapped)
