/*
 * Returns a copy of the given proto with recordingsCompletedCount set to the held Int, with no
 * range check.
 */
package com.rennonix.preferences

class SetRecordingsCompletedCountSuspendLambda(
    private val value: Int,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setRecordingsCompletedCount(value).build()
    }
}
