package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HasSeenViewerOnlyBannerPreferenceContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        // The owner method here is hasSeenViewerOnlyBanner, without the Preference suffix; its
        // return value goes back unchanged.
        return owner.hasSeenViewerOnlyBanner(this)
    }
}
