package com.rennonix.recording.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

private class StartCountdownContinuation(
    private val viewModel: RecordingDeckViewModel,
    completion: Continuation<Any?>?
) :
    ContinuationImpl(completion) {
    var savedObject: Any? = null
    var label: Int = 0
    var result: Any? = null

    override
    fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Stores the result and sets the label's sign bit, keeping its lower bits, then re-enters
        // startCountdownIfNeeded with this same continuation.
        this.label = label or Int.MIN_VALUE
        return RecordingDeckViewModel.startCountdownIfNeeded(viewModel, this)
    }
}
