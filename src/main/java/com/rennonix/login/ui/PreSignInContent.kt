/*
 * Renders the pre-sign-in screen inside the app theme and turns its taps into navigation. The
 * sign-up and sign-in taps each follow an action from the pre-sign-in destination of the
 * fragment's navigation graph, and the debug tap starts the dev settings activity.
 */
package com.rennonix.login.ui

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.rennonix.android.R
import com.rennonix.commonui.LoomTheme
import com.rennonix.dev.ui.AppDevSettingsActivity

/**
 * The pre-sign-in carousel of [PreSignInFragment]: sign-up and sign-in open the method selectors of
 * the login graph.
 */
@Composable
internal fun PreSignInContent(fragment: Fragment) {
    LoomTheme(LocalContext.current) {
        // The debug button flag is passed as false, while the debug tap is still wired to open the
        // dev settings activity if the screen calls it.
        PresignInScreen(
            onSignUpTapped = {
                fragment.findNavController().navigate(R.id.action_preSignInFragment_to_signUpMethodSelectorFragment)
            },
            onSignInTapped = {
                fragment.findNavController().navigate(R.id.action_preSignInFragment_to_loginMethodSelectorFragment)
            },
            showDebugButton = false,
            onDebugTapped = {
                fragment.startActivity(Intent(fragment.requireContext(), AppDevSettingsActivity::class.java))
            },
        )
    }
}
