/*
 * Holds ColumnScope content and renders it inside a Column, so the caller's children are stacked
 * vertically.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal class ContentSlotLambda(
    private val content: @Composable ColumnScope.() -> Unit,
) {

    @Composable
    fun render() {
        Column {
            content()
        }
    }
}
