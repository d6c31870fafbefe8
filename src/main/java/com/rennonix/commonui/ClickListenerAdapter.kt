/*
 * Wraps a no-argument callback as a dialog click listener that ignores the dialog and button
 * index.
 */
package com.rennonix.commonui

import android.content.DialogInterface

class ClickListenerAdapter(private val callback: () -> Unit) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        callback.invoke()
    }
}
