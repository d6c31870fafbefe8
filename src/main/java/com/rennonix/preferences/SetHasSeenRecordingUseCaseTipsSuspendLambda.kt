/*
 * Returns a copy of the given proto with hasSeenRecordingUseCaseTips set to the held flag, every
 * other field kept as is.
 */
package com.rennonix.preferences

class SetHasSeenRecordingUseCaseTipsSuspendLambda(
    private val value: Boolean,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setHasSeenRecordingUseCaseTips(value).build()
    }
}
