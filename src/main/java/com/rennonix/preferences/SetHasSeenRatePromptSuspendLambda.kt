/*
 * Returns a copy of the given proto with hasSeenRatePrompt set to the held flag, other fields
 * unchanged.
 */
package com.rennonix.preferences

class SetHasSeenRatePromptSuspendLambda(
    private val value: Boolean,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setHasSeenRatePrompt(value).build()
    }
}
