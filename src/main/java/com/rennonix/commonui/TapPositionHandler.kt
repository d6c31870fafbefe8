/*
 * Maps a tap position to a character offset using the most recently stored layout, then calls
 * onClick. Taps are dropped while no layout has been stored.
 */
package com.rennonix.commonui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult

internal class TapPositionHandler(
    private val layoutResult: MutableState<TextLayoutResult?>,
    private val onClick: (Int) -> Unit
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        layoutResult.value?.let { result ->
            onClick(result.multiParagraph.getOffsetForPosition(offset))
        }
    }
}
