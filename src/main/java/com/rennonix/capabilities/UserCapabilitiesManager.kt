package com.rennonix.capabilities

import com.rennonix.useraccount.UserAccountRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Capabilities of the signed-in user, read from the user account: a capability is held while a
 * user account is present and lost when it goes away.
 */
class UserCapabilitiesManager(
    private val userAccountRepository: UserAccountRepository,
) : CapabilitiesProvider {

    override fun observeCapability(capability: Capabilities): Flow<Boolean> =
        userAccountRepository.getUserAccount()
            .map { account -> account != null }
            .distinctUntilChanged()
}
