/*
 * Shrinks a Text's font until its layout stops overflowing horizontally, keeping it invisible
 * meanwhile; each size change recomposes and re-lays out the Text, repeating the check.
 */
package com.rennonix.commonui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

@Composable
fun AutoSizeText(
    text: String,
    style: TextStyle,
    modifier: Modifier = Modifier,
    scaledFontSizeState: MutableState<TextUnit> = remember { mutableStateOf(style.fontSize) },
    scalingFactor: Double = 0.95,
) {
    // Starts false for each call site and is only ever set to true here.
    val readyToDraw = remember { mutableStateOf(false) }
    Text(
        text,
        modifier.drawWithContent {
            // Hide the text until a font size has been found at which it fits.
            if (readyToDraw.value) drawContent()
        },
        fontSize = scaledFontSizeState.value,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            if (textLayoutResult.didOverflowWidth) {
                // For example, 20.sp becomes 19.sp, then 18.05.sp; the state write triggers
                // another layout and callback.
                scaledFontSizeState.value *= scalingFactor
            } else {
                // A layout that fits the width reveals the text.
                readyToDraw.value = true
            }
        },
        style = style
    )
}
