/*
 * Returns a copy of the given proto with skinTone replaced by the held string; other fields stay.
 */
package com.rennonix.preferences

class SetSkinToneSuspendLambda(
    private val value: String,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setSkinTone(value).build()
    }
}
