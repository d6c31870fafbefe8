package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class HasSeenRecordingUseCaseTipsPreferenceContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    /**
     * Saves the incoming result, flags label with its sign bit, then resumes
     * hasSeenRecordingUseCaseTipsPreference with this same object.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.hasSeenRecordingUseCaseTipsPreference(this)
    }
}
