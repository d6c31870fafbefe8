/*
 * When a session clear is requested, checks in the background whether a verified local account is
 * now signed out on the server, and if so wipes it and restarts the app. clearSession launches
 * verifyUserIsLoggedIn, which asks shouldLogoutLocally. That reads the stored account status
 * before any network query. A logout clears auth data, removes the user and restarts the app, in
 * that order, each step keyed by the injected UserAccount's userId.
 */
package com.rennonix.auth.internal

import com.rennonix.auth.AuthService
import com.rennonix.auth.SessionClearer
import com.rennonix.usermanagement.UserManager
import com.rennonix.usermanagement.UserAccount
import com.rennonix.useraccount.UserAccountRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import timber.log.Timber

internal class RealUserLoggedInVerifier(
    private val applicationRestarter: AppRestarter,
    private val isUserSignedInWebService: IsUserSignedInWebService,
    private val authService: AuthService,
    private val userManager: UserManager,
    private val userProfile: UserAccount,
    private val userAccountRepository: UserAccountRepository,
) : SessionClearer {

    suspend fun isUserAccountVerified(): Boolean {
        // Only the first emitted account is read. A null account, status or status string compares
        // unequal, so it yields false.
        return userAccountRepository.getUserAccount()
            .first()
            ?.status?.status == "verified"
    }

    override fun clearSession() {
        // clearSession returns without waiting, and nothing keeps or cancels this scope.
        CoroutineScope(Dispatchers.IO).launch {
            verifyUserIsLoggedIn()
        }
    }

    // Only a server answer that explicitly says "not signed in" counts as signed out.
    suspend fun isUserSignedOut(): Boolean {
        val state = isUserSignedInWebService.isUserSignedIn()
        return state is SignedInState.KnownSignedInState && !state.signedIn
    }

    suspend fun removeCurrentUser() {
        val removed = userManager.removeUser(userProfile.userId)
        if (!removed) {
            Timber.e("Failed to removed user")
        }
    }

    suspend fun shouldLogoutLocally(): Boolean {
        // Unverified accounts return false at once, so the sign-in web service is queried only for
        // verified accounts.
        return if (!isUserAccountVerified()) {
            false
        } else {
            isUserSignedOut()
        }
    }

    suspend fun verifyUserIsLoggedIn() {
        if (!shouldLogoutLocally()) {
            return
        }

        Timber.w("User is not signed in with the server. Logging out locally...")

        // Data is cleared before the user is removed, and both happen before the restart.
        authService.clearUserData(userProfile.userId)
        removeCurrentUser()
        applicationRestarter.restart()
    }
}
