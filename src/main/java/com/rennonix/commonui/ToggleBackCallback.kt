/*
 * Back callback that starts disabled; while enabled it consumes back presses and does nothing with
 * them.
 */
package com.rennonix.commonui

import androidx.activity.OnBackPressedCallback

class ToggleBackCallback : OnBackPressedCallback(false), BackCallbackController {
    override fun enable() {
        isEnabled = true
    }

    override fun disable() {
        isEnabled = false
    }

    override fun handleOnBackPressed() {}
}
