/*
 * Refresh callback bound to one HomeViewModel; each invocation calls only refreshWatchLater.
 */
package com.rennonix.home.ui


class RefreshMainScreenAction(private val receiver: HomeViewModel) : () -> Unit {

    override fun invoke() {
        receiver.refreshWatchLater()
    }
}
