package com.rennonix.recording.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class IconTextButtonContent(
    private val iconId: Int,
    private val textId: Int,
    private val modifier: Modifier,
) {
    // Composes CameraBubbleTip with the same arguments each time it is invoked
    @Composable
    operator fun invoke() {
        CameraBubbleTip(iconId, textId, modifier)
    }
}
