package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetSkinTonePreferenceContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // OR sets only the sign bit, so the step number in the low bits survives, and repeating it
        // changes nothing.
        this.label = this.label or Int.MIN_VALUE

        return owner.getSkinTonePreference(this)
    }
}
