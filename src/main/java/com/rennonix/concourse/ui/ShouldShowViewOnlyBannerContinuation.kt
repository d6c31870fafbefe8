/*
 * Resumes ConcourseViewModel.shouldShowViewOnlyBanner by storing the incoming result and calling
 * it again with this continuation. The file suppression lets the class extend the stdlib-internal
 * ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.rennonix.concourse.ui

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ShouldShowViewOnlyBannerContinuation(
    private val viewModel: ConcourseViewModel,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    private var result: Any? = null
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sets the top bit of label and keeps its lower bits.
        this.label = this.label or Int.MIN_VALUE
        // On resume, false is always passed as the first argument.
        return viewModel.shouldShowViewOnlyBanner(false, this)
    }
}
