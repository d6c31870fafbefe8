/*
 * Forwards caller-supplied NavOptions to navigateToSegmentation on the held NavController, the
 * same as OnboardingScreenNavFunction.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.onboarding.ui.navigateToSegmentation

class OnboardingNavFunction(private val receiver: NavController) : (NavOptions) -> Unit {

    override fun invoke(navOptions: NavOptions) {
        receiver.navigateToSegmentation(navOptions)
    }
}
