package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class SetHasSeenRatePromptSuspendLambda(
    private val value: Boolean, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetHasSeenRatePromptSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetHasSeenRatePromptSuspendLambda(
            value, completion as Continuation<Any?>
        )
        // proto is set only here; invokeSuspend reads it, so an instance not made through create
        // or invoke has a null proto.
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    /**
     * result is ignored and nothing suspends: the return value is the new proto with only the
     * rate-prompt flag changed.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        builder.copyOnWrite()
        builder.instance.setHasSeenRatePrompt(value)

        return builder.build()
    }
}
