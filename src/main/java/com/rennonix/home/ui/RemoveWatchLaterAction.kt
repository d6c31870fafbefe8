package com.rennonix.home.ui

/**
 * The callback takes no arguments, so the video must already be bound.
 */
class RemoveWatchLaterAction(private val removeFromWatchLater: () -> Unit) : () -> Unit {
    /**
     * Forwards to the remove-from-watch-later callback.
     */
    override fun invoke() {
        removeFromWatchLater.invoke()
    }
}
