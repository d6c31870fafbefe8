/*
 * Relaunches the receiver's own activity as the root of a freshly cleared task.
 */
package com.rennonix.app.ui

import android.app.Activity
import android.content.Intent

class RestartTaskFunction(private val receiver: Activity) : () -> Unit {

    override fun invoke() {
        receiver.startActivity(Intent.makeRestartActivityTask(receiver.componentName))
    }
}
