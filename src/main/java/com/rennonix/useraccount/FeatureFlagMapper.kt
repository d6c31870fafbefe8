package com.rennonix.useraccount

import com.rennonix.featureflags.RefreshFeatureFlagsFromServerSuspendingContinuation

interface FeatureFlagMapper {
    /**
     * Accepts a null continuation; the result type is left open as Any.
     */
    fun transform(value: RefreshFeatureFlagsFromServerSuspendingContinuation?): Any
}
