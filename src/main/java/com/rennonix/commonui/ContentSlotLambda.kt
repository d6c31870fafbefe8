/*
 * Composable pass-through that emits the given content unchanged, adding no layout or styling.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable

@Composable
fun ContentSlotLambda(
    content: @Composable () -> Unit
) {
    content()
}
