package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Replaces the recordings-completed count with value. It is a plain assignment, not an increment,
 * so callers must pass the new total.
 */
class SetRecordingsCompletedCountSuspendLambda(
    private val value: Int, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetRecordingsCompletedCountSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetRecordingsCompletedCountSuspendLambda(
            value, completion as Continuation<Any?>
        )
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        builder.copyOnWrite()
        // value is written as given, with no range check, so zero or negative counts are stored
        // unchanged.
        builder.instance.setRecordingsCompletedCount(value)

        return builder.build()
    }
}
