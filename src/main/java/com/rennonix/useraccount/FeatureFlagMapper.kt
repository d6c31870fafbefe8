package com.rennonix.useraccount

interface FeatureFlagMapper {
    /**
     * The signed-in user's account as first emitted, or null when there is none.
     */
    suspend fun transform(): UserAccount?
}
