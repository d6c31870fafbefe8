/*
 * Wraps a caption and a tap callback so that invoking it composes ActionText with both.
 */
package com.rennonix.home.ui

import androidx.compose.runtime.Composable

private class CaptionButtonComposable(private val caption: String, private val onTapped: () -> Unit) {
    @Composable
    operator fun invoke() = ActionText(caption, onTapped)
}
