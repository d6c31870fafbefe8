/*
 * Adapts a context-taking callback to a no-argument click handler by supplying the captured
 * context.
 */
package com.rennonix.rateprompt

import android.content.Context

internal class RateLoomClickAction(
    private val onTapped: (Context) -> Unit,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        onTapped.invoke(context)
    }
}
