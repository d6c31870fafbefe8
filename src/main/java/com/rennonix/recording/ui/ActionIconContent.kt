/*
 * Exposes a composable that passes its modifier, tap handler, icon slot and caption straight to
 * recordingIconButton.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ActionIconContent(
    modifier: Modifier,
    onTapped: Function0<Unit>,
    icon: @Composable () -> Unit,
    caption: Int
) {
    recordingIconButton(modifier, onTapped, icon, caption)
}
