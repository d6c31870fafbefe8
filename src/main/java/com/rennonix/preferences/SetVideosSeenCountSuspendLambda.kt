/*
 * Returns a copy of the given proto with videosSeenCount set to the held Int, unchecked for range.
 */
package com.rennonix.preferences

class SetVideosSeenCountSuspendLambda(
    private val value: Int,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setVideosSeenCount(value).build()
    }
}
