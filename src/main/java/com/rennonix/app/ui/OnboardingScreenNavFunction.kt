/*
 * Same as OnboardingNavFunction: each call navigates to segmentation and applies the NavOptions
 * passed in unchanged.
 */
package com.rennonix.app.ui

import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.rennonix.onboarding.ui.navigateToSegmentation

class OnboardingScreenNavFunction(private val receiver: NavController) : (NavOptions) -> Unit {

    override fun invoke(navOptions: NavOptions) {
        receiver.navigateToSegmentation(navOptions)
    }
}
