/*
 * A shared do-nothing default for ClickableText's onTextLayout, which discards every layout
 * result.
 */
package com.rennonix.commonui

import androidx.compose.ui.text.TextLayoutResult

internal object NoOpTextLayoutListener : (TextLayoutResult) -> Unit {
    override fun invoke(result: TextLayoutResult) {}
}
