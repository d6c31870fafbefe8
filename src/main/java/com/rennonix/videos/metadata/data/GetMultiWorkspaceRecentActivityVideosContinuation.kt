/*
 * Resumes RealUserVideosWebService.getMultiWorkspaceRecentActivityVideos. invokeSuspend stores the
 * incoming result, sets the top bit of label while keeping its low bits, and calls the method
 * again with itself as the continuation.
 */
package com.rennonix.videos.metadata.data

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class GetMultiWorkspaceRecentActivityVideosContinuation(
    private val owner: RealUserVideosWebService,
    completion: ContinuationImpl
) : ContinuationImpl(completion) {
    private var label = 0
    private var result: Any? = null
    private var savedInt = 0

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        result = obj
        label = label or Integer.MIN_VALUE
        return owner.getMultiWorkspaceRecentActivityVideos(0, null, this)
    }
}
