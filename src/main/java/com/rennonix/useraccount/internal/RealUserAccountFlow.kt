package com.rennonix.useraccount.internal

import com.rennonix.useraccount.FeatureFlagMapper
import com.rennonix.useraccount.UserAccount
import com.rennonix.useraccount.UserAccountRepository
import kotlinx.coroutines.flow.first

internal class RealUserAccountFlow(
    private val userAccountRepository: UserAccountRepository,
) : FeatureFlagMapper {
    /**
     * The account the repository emits first, which may be null. Suspends until the flow emits
     * once.
     */
    override suspend fun transform(): UserAccount? {
        return userAccountRepository.getUserAccount().first()
    }
}
