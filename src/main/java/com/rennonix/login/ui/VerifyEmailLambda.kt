/*
 * Checks an email token through authService. On VerifiedEmail it cancels any running user-account
 * job and starts refreshUserAccount. Any other result copies the view state with showErrorState
 * set to true.
 */
package com.rennonix.login.ui

import com.rennonix.auth.internal.VerifyEmailResult
import kotlinx.coroutines.launch

internal object VerifyEmailLambda {

    suspend fun EmailVerificationViewModel.verifyEmail(token: String) {
        val result = authService.verifyEmail(token)
        if (result == VerifyEmailResult.VerifiedEmail) {
            userAccountJob?.cancel()
            // The refresh is launched and not awaited, so verifyEmail returns before it finishes.
            viewModelScope.launch {
                refreshUserAccount()
            }
        } else {
            updateState(VerifyEmailStateUpdater)
        }
    }

    private object VerifyEmailStateUpdater : (EmailVerificationViewState) -> EmailVerificationViewState {

        override fun invoke(state: EmailVerificationViewState): EmailVerificationViewState {
            return state.copy(showErrorState = true)
        }
    }
}
