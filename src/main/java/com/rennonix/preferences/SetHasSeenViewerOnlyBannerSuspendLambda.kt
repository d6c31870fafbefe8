/*
 * Returns a copy of the given proto with hasSeenViewerOnlyBanner set to the held flag, other
 * fields unchanged.
 */
package com.rennonix.preferences

class SetHasSeenViewerOnlyBannerSuspendLambda(
    private val value: Boolean,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setHasSeenViewerOnlyBanner(value).build()
    }
}
