/*
 * A no-argument callback that calls refreshOffline on the held HomeViewModel each time it runs.
 */
package com.rennonix.home.ui


class ReloadHomeReference(private val viewModel: HomeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshOffline()
    }
}
