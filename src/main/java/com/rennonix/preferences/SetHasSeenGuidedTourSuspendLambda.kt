/*
 * Returns a copy of the given proto with hasSeenOnboardingTour set to the held flag, other fields
 * unchanged.
 */
package com.rennonix.preferences

class SetHasSeenGuidedTourSuspendLambda(
    private val value: Boolean,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setHasSeenOnboardingTour(value).build()
    }
}
