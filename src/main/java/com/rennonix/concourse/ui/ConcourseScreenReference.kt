/*
 * A function reference object whose invoke passes ResetStateUpdater to
 * ConcourseViewModel.updateState. The constructor arguments go straight to FunctionReferenceImpl.
 */
package com.rennonix.concourse.ui

import kotlin.jvm.internal.FunctionReferenceImpl

class ConcourseScreenReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {
    /**
     * The cast throws if the receiver is null or is not a ConcourseViewModel.
     */
    override operator fun invoke(): Any? {
        (receiver as ConcourseViewModel).updateState(ResetStateUpdater)
        return Unit
    }
}
