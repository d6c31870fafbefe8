/*
 * Returns a copy of the given proto with showRecordingCountdown set to the held flag, other fields
 * unchanged.
 */
package com.rennonix.preferences

class SetShowRecordingCountdownSuspendLambda(
    private val value: Boolean,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setShowRecordingCountdown(value).build()
    }
}
