/*
 * A no-argument callback that calls loadMoreWatchHistory on the held HomeViewModel.
 */
package com.rennonix.home.ui


class RefreshHomeReference(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadMoreWatchHistory()
    }
}
