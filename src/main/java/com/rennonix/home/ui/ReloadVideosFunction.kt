package com.rennonix.home.ui

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

class ReloadVideosFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // The receiver must be a HomeViewModel, or the cast throws ClassCastException. The refresh
        // is launched in the view model's scope, so invoke returns without waiting.
        val viewModel = receiver as HomeViewModel
        viewModel.scope.launch { viewModel.refreshWatchHistory() }
    }
}
