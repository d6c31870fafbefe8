package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Returns a copy of the given proto with only the viewer-only-banner flag replaced; every other
 * field is carried over from newBuilder(proto).
 */
class SetHasSeenViewerOnlyBannerSuspendLambda(
    private val value: Boolean, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetHasSeenViewerOnlyBannerSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetHasSeenViewerOnlyBannerSuspendLambda(
            value, completion as Continuation<Any?>
        )
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        // copyOnWrite before the write keeps the caller's proto unmodified; build then yields the
        // updated message.
        builder.copyOnWrite()
        builder.instance.setHasSeenViewerOnlyBanner(value)

        return builder.build()
    }
}
