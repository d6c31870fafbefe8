package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * One-shot transform: takes the current UserPreferencesProto and returns a copy with the
 * recording-use-case-tips flag set to value. Arity 2 matches invoke's proto and continuation.
 */
class SetHasSeenRecordingUseCaseTipsSuspendLambda(
    private val value: Boolean, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetHasSeenRecordingUseCaseTipsSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetHasSeenRecordingUseCaseTipsSuspendLambda(
            value, completion as Continuation<Any?>
        )
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        // Must precede the write to instance, otherwise the setter would not be working on the
        // builder's private copy.
        builder.copyOnWrite()
        builder.instance.setHasSeenRecordingUseCaseTips(value)

        return builder.build()
    }
}
