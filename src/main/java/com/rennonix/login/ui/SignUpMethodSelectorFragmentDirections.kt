/*
 * Supplies the two navigation actions out of the sign-up method selector. Each is an
 * ActionOnlyNavDirections, which carries only an action id of the navigation graph and no
 * arguments.
 */
package com.rennonix.login.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.rennonix.android.R

/** The actions of the signUpMethodSelectorFragment destination, as Navigation Safe Args generates them. */
class SignUpMethodSelectorFragmentDirections private constructor() {
    /**
     * The private constructor leaves this companion as the only way to get these directions; each
     * call builds a new NavDirections.
     */
    companion object {
        fun actionSignUpMethodSelectorFragmentToEmailSignUpFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_signUpMethodSelectorFragment_to_emailSignUpFragment)

        fun actionSignUpMethodSelectorFragmentToLoginMethodSelectorFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_signUpMethodSelectorFragment_to_loginMethodSelectorFragment)
    }
}
