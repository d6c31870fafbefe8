/*
 * Zero-argument callable whose receiver must be a HomeViewModel, or the cast throws; invoking it
 * loads more watch-later items and returns Unit.
 */
package com.rennonix.home.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class LoadVideosFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        val viewModel = receiver as HomeViewModel
        viewModel.loadMoreWatchLater()
        return Unit
    }
}
