/*
 * Supplies the two navigation actions out of the login method selector. Each is an
 * ActionOnlyNavDirections, which carries only an action id of the navigation graph and no
 * arguments.
 */
package com.rennonix.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rennonix.android.R

/** The actions of the loginMethodSelectorFragment destination, as Navigation Safe Args generates them. */
class LoginMethodSelectorFragmentDirections private constructor() {
    /**
     * The private constructor leaves this companion as the only way to get these directions; each
     * call builds a new NavDirections.
     */
    companion object {
        fun actionLoginMethodSelectorFragmentToEmailLoginFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginMethodSelectorFragment_to_emailLoginFragment)

        fun actionLoginMethodSelectorFragmentToSignUpMethodSelectorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_loginMethodSelectorFragment_to_signUpMethodSelectorFragment)
    }
}
