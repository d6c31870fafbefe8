package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HasSeenRatePromptPreferenceContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Makes label negative while leaving its low bits, the step to resume at, unchanged.
        this.label = this.label or Int.MIN_VALUE

        return owner.hasSeenRatePromptPreference(this)
    }
}
