package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class SetDisplayClosedCaptionsSuspendLambda(
    private val value: Boolean, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        // Each call runs on a fresh instance from create, so this instance's proto stays null and
        // separate updates share no state.
        return (create(p1, p2 as Continuation<Any?>) as SetDisplayClosedCaptionsSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetDisplayClosedCaptionsSuspendLambda(
            value, completion as Continuation<Any?>
        )
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        // copyOnWrite comes before touching instance so the write lands on the builder's own copy;
        // the incoming proto is left as it was.
        builder.copyOnWrite()
        builder.instance.setDisplayClosedCaptions(value)

        return builder.build()
    }
}
