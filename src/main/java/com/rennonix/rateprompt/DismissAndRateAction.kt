/*
 * Hides the dialog first, then passes the context on to the rate callback, in that order.
 */
package com.rennonix.rateprompt

import android.content.Context

internal class DismissAndRateAction(
    private val hideDialog: () -> Unit,
    private val onRateLoomTapped: (Context) -> Unit
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        hideDialog.invoke()
        onRateLoomTapped.invoke(context)
    }
}
