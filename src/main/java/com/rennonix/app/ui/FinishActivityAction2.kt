/*
 * Wraps finishing the given MainActivity as a no-argument function value.
 */
package com.rennonix.app.ui

class FinishActivityAction2(private val activity: MainActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
