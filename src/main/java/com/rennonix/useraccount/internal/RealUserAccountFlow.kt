package com.rennonix.useraccount.internal

import com.rennonix.useraccount.FeatureFlagMapper
import com.rennonix.useraccount.UserAccountRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class RealUserAccountFlow(
    private val userAccountRepository: UserAccountRepository,
) : FeatureFlagMapper {
    /**
     * True when the account the repository emits first is non-null. Suspends until the flow emits
     * once.
     */
    override suspend fun transform(): Boolean {
        return userAccountRepository.getUserAccount().map {
            it != null
        }.first()
    }
}
