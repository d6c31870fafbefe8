/*
 * Renders the login graph's pre-sign-in screen, wiring its sign-up and sign-in taps to the
 * suspending web auth callback and its debug tap to the debug settings callback.
 */
package com.rennonix.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class LoginNavGraphContent(
    private val navigateToAppDebugSettings: () -> Unit,
    private val navigateToWebAuth: suspend (AuthAction) -> Unit
) {

    /**
     * The animated visibility scope and back stack entry fit a navigation destination's content
     * signature, but neither is read here.
     */
    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Sign-up and sign-in each start web auth with their own action. The debug button stays
        // hidden.
        PresignInScreen(
            onSignUpTapped = {
                navigateToWebAuth(AuthAction.SIGNUP)
            },
            onSignInTapped = {
                navigateToWebAuth(AuthAction.LOGIN)
            },
            showDebugButton = false,
            onDebugTapped = navigateToAppDebugSettings,
        )
    }
}
