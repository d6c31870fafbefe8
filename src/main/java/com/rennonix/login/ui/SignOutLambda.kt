package com.rennonix.login.ui

internal object SignOutLambda {

    suspend fun EmailVerificationViewModel.signOut() {
        // restartActivity is set only after performSignOut returns; if it throws, state stays
        // unchanged.
        performSignOut()
        setState(SignOutStateUpdater)
    }

    private object SignOutStateUpdater : (EmailVerificationState) -> EmailVerificationState {

        override fun invoke(state: EmailVerificationState): EmailVerificationState {
            return state.copy(restartActivity = true)
        }
    }
}
