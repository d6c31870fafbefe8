/*
 * Maps each account fetch result onto the email verification state. It flags survey navigation
 * once the account status reads verified.
 */
package com.rennonix.login.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.rennonix.useraccount.UserAccount

internal object FetchUserAccountResultReducer : (EmailVerificationViewState, Async<UserAccount?>) -> EmailVerificationViewState  {
    override fun invoke(state: EmailVerificationViewState, it: Async<UserAccount?>): EmailVerificationViewState {
        // Loading, failure, a null account or any other status leave the state unchanged, and this
        // reducer never resets navigateToSurvey.
        if(it is Success && it()?.status?.status == "verified"){
            return state.copy(navigateToSurvey = true)
        }else{
            return state
        }
    }
}
