/*
 * Composable pass-through that emits its content unchanged, with no added layout.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable

@Composable
fun ScaffoldContentLambda(
    content: @Composable () -> Unit
) {
    content()
}
