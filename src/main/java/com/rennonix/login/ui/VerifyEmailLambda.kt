package com.rennonix.login.ui

import com.rennonix.auth.internal.VerifyEmailResult
import kotlinx.coroutines.launch

internal object VerifyEmailLambda {

    suspend fun EmailVerificationViewModel.verifyEmail(token: String) {
        val result = authService.verifyEmail(token)
        if (result == VerifyEmailResult.VerifiedEmail) {
            // Only VerifiedEmail cancels the account job and refreshes the signed-in user; every
            // other result shows the error state.
            userAccountJob?.cancel()
            viewModelScope.launch {
                authService.getSignedInUser()
            }
        } else {
            setState(VerifyEmailStateUpdater)
        }
    }

    private object VerifyEmailStateUpdater : (EmailVerificationState) -> EmailVerificationState {

        override fun invoke(state: EmailVerificationState): EmailVerificationState {
            return state.copy(showErrorState = true)
        }
    }
}
