package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Sets the videos-seen count outright. A caller counting views must read, add and pass the new
 * total.
 */
class SetVideosSeenCountSuspendLambda(
    private val value: Int, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetVideosSeenCountSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetVideosSeenCountSuspendLambda(value, completion as Continuation<Any?>)
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        builder.copyOnWrite()
        // No bounds are applied to value, so any Int, negative included, is written as is.
        builder.instance.setVideosSeenCount(value)

        return builder.build()
    }
}
