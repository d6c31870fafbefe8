package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShowRecordingCountdownContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // A second OR with Int.MIN_VALUE leaves label as it was, so repeated resumes don't alter
        // the stored step.
        this.label = this.label or Int.MIN_VALUE

        return owner.showRecordingCountdown(this)
    }
}
