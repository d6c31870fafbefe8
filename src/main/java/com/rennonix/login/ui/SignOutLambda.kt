/*
 * Signs out through performSignOut and, only after that returns, copies the view state with
 * restartActivity set to true.
 */
package com.rennonix.login.ui

internal object SignOutLambda {

    suspend fun EmailVerificationViewModel.signOut() {
        performSignOut()
        updateState(SignOutStateUpdater)
    }

    private object SignOutStateUpdater : (EmailVerificationViewState) -> EmailVerificationViewState {

        override fun invoke(state: EmailVerificationViewState): EmailVerificationViewState {
            return state.copy(restartActivity = true)
        }
    }
}
