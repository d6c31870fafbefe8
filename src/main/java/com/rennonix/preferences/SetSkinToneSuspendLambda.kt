package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Returns a copy of the current proto with the skin tone replaced by value. The string is stored
 * as given, with no check on its content.
 */
class SetSkinToneSuspendLambda(
    private val value: String, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SetSkinToneSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetSkinToneSuspendLambda(value, completion as Continuation<Any?>)
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Building from proto keeps the other preference fields; the original message is not
        // modified.
        val builder = UserPreferencesProto.newBuilder(proto)
        builder.copyOnWrite()
        builder.instance.setSkinTone(value)

        return builder.build()
    }
}
