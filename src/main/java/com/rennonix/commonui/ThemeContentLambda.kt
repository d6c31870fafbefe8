/*
 * Composable pass-through that runs its content as is, wrapping it in nothing.
 */
package com.rennonix.commonui

import androidx.compose.runtime.Composable

@Composable
fun ThemeContentLambda(
    content: @Composable () -> Unit
) {
    content()
}
