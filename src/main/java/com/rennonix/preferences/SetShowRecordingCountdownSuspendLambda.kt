package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Produces a copy of the current proto with the recording-countdown flag set to value; all other
 * fields keep their current contents.
 */
class SetShowRecordingCountdownSuspendLambda(
    private val value: Boolean, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetShowRecordingCountdownSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetShowRecordingCountdownSuspendLambda(
            value, completion as Continuation<Any?>
        )
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Starts from proto so every other preference is carried into the result instead of being
        // reset to defaults.
        val builder = UserPreferencesProto.newBuilder(proto)
        builder.copyOnWrite()
        builder.instance.setShowRecordingCountdown(value)

        return builder.build()
    }
}
