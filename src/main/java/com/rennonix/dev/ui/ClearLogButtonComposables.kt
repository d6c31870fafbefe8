/*
 * Supplies the "Clear log" label as a RowScope composable lambda, the content type Material 3
 * buttons accept.
 */
package com.rennonix.dev.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val clearLogButton: @Composable RowScope.() -> Unit =
    {
        Text(
            text = "Clear log",
        )
    }
