/*
 * Holds a composable lambda and exposes it as a callable composable class.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable

/**
 * Renders [content] unchanged.
 */
internal class ContentWrapper(
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        content()
    }
}
