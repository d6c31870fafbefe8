/*
 * Packages a CaptionButton call as a composable function object, capturing its active flag, text,
 * click handler and modifier at construction.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class TextChipContent(
    private val isActive: Boolean,
    private val text: String,
    private val onClick: () -> Unit,
    private val modifier: Modifier
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() = CaptionButton(isActive, text, onClick, modifier)
}
