package com.rennonix.recording.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

private class IconTextButtonContent(
    private val iconId: Int,
    private val textId: Int,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int,
) : Function2<Composer, Int, Unit> {

    // Re-runs CameraBubbleTip with the same arguments when its scope recomposes
    override fun invoke(p0: Composer, p1: Int) {
        // Or-ing 1 into changed sets the Compose force bit, so the restarted call recomposes
        // instead of skipping.
        CameraBubbleTip(iconId, textId, modifier, p0, updateChangedFlags(changed or 1), defaultFlags)
    }
}
