/*
 * Resumes RealUserVideosWebService.getMultiWorkspaceWatchLaterLooms. invokeSuspend stores the
 * incoming result, sets the top bit of label and calls the method again, passing itself as the
 * continuation.
 */
package com.rennonix.videos.metadata.data

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetMultiWorkspaceWatchLaterLoomsContinuation(
    private val owner: RealUserVideosWebService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    private var label = 0
    private var result: Any? = null

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        label = label or Integer.MIN_VALUE
        return owner.getMultiWorkspaceWatchLaterLooms(0, null, this)
    }
}
