package com.rennonix.login.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.rennonix.useraccount.UserAccount

internal object FetchUserAccountResultReducer : (EmailVerificationState, Async<UserAccount>) -> EmailVerificationState  {
    override fun invoke(state: EmailVerificationState, it: Async<UserAccount>): EmailVerificationState {
        // Only a Success whose status value is exactly "verified" triggers navigation, so loading,
        // failure or other statuses leave the state unchanged.
        if(it is Success && it()?.status?.value == "verified"){
            return state.copy(navigateToSurvey = true)
        }else{
            return state
        }
    }
}
