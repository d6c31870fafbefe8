/*
 * Passes the given modifier and the receiver lambda to DiscardButton.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
private fun (() -> Unit).OnTappedContent(modifier: Modifier) {
    DiscardButton(modifier, this)
}
