/*
 * Returns a copy of the given proto with displayClosedCaptions set to the held value, other fields
 * unchanged.
 */
package com.rennonix.preferences

class SetDisplayClosedCaptionsSuspendLambda(
    private val value: Boolean,
) : suspend (UserPreferencesProto) -> UserPreferencesProto {
    override suspend fun invoke(proto: UserPreferencesProto): UserPreferencesProto {
        return UserPreferencesProto.newBuilder(proto).setDisplayClosedCaptions(value).build()
    }
}
