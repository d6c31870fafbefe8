/*
 * Same as RestartActivityAction: each call runs the supplied restartActivity callback.
 */
package com.rennonix.app.ui

class RestartAppAction(private val restartActivity: () -> Unit) : () -> Unit {

    override fun invoke() {
        restartActivity()
    }
}
