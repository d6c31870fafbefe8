@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class HasSeenRatePromptPreferenceContinuation(
    private val owner: RealUserPreferences, completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var label: Int = 0

    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The first step calls owner.getHasSeenRatePrompt with this object as its completion; the resume after it
        // suspended carries its value.
        if (this.label == 0) {
            this.label = 1
            return owner::getHasSeenRatePrompt.startCoroutineUninterceptedOrReturn(this)
        }
        return result.getOrThrow()
    }
}
