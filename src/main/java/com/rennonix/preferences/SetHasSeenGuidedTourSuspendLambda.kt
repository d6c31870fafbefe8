package com.rennonix.preferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

class SetHasSeenGuidedTourSuspendLambda(
    private val value: Boolean, completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<UserPreferencesProto, Continuation<Unit>, Any?> {
    var proto: UserPreferencesProto? = null

    override fun invoke(p1: UserPreferencesProto, p2: Continuation<Unit>): Any? {
        // A new instance per call carries its own proto; the value captured at construction is the
        // only thing shared.
        return (create(p1, p2 as Continuation<Any?>) as SetHasSeenGuidedTourSuspendLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun create(preferences: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = SetHasSeenGuidedTourSuspendLambda(
            value, completion as Continuation<Any?>
        )
        lambda.proto = preferences as UserPreferencesProto

        return lambda as Continuation<Unit>
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val builder = UserPreferencesProto.newBuilder(proto)
        builder.copyOnWrite()
        // The field written is the onboarding-tour flag. Only the built copy carries the new
        // value; the proto passed in is not changed.
        builder.instance.setHasSeenOnboardingTour(value)

        return builder.build()
    }
}
