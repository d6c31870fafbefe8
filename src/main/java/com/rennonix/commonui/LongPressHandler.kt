/*
 * Adapts a no-argument long-press callback to the detector's Offset signature and ignores the
 * position.
 */
package com.rennonix.commonui

import androidx.compose.ui.geometry.Offset

internal class LongPressHandler(
    private val onLongPress: () -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        onLongPress()
    }
}
