package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class GetVideosSeenCountPreferenceContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // The result is stored before re-entering the owner, which is handed this same object and
        // can read it back.
        this.result = result
        this.label = this.label or Int.MIN_VALUE

        return owner.getVideosSeenCountPreference(this)
    }
}
