/*
 * Wraps the supplied restart callback and calls it once per invocation.
 */
package com.rennonix.app.ui

class RestartActivityAction(private val restartActivity: () -> Unit) : () -> Unit {

    override fun invoke() {
        restartActivity()
    }
}
