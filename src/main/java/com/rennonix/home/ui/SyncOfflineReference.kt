/*
 * A no-argument callback that calls loadMoreOfflineVideos on the held HomeViewModel when invoked.
 */
package com.rennonix.home.ui


class SyncOfflineReference(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreOfflineVideos()
    }
}
