/*
 * Routes an incoming deep link based on its arguments once the view exists. In a coroutine tied to
 * the view lifecycle, it gets the UserManager from app dependencies and reads the current user. It
 * then navigates to video details when a videoId argument is present. For a token argument, it
 * goes to email verification if the current user is non-null, or to login otherwise.
 */
package com.rennonix.deeplinks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rennonix.android.R
import app.di.AppComponent as DeepLinkDependencies
import di.appDependencies
import kotlinx.coroutines.launch
import navhelpers.NavigationHelper
import com.rennonix.usermanagement.UserManager

/**
 * Reads the deep link arguments and navigates to the video details,
 * email verification or login screen.
 */
class DeepLinkParsingFragment : Fragment(R.layout.deeplink_parsing_fragment) {
    private lateinit var userManager: UserManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            val loomContextWrapper = appDependencies(requireContext())

            // This cast throws ClassCastException if the app dependency object is not an
            // AppComponent.
            userManager = (loomContextWrapper as DeepLinkDependencies).userManager()
            val user = userManager.getCurrentUser()

            // The two checks are independent: when both videoId and token are present, both
            // navigations run in order, videoId first.
            if (arguments?.containsKey("videoId") == true) {
                // The cast throws if the argument is not a String.
                val videoId = requireArguments().get("videoId") as String
                NavigationHelper.navController(this@DeepLinkParsingFragment)
                        .navigate(R.id.action_deeplink_to_video_details,
                                NavigationHelper.argumentsOf(videoId))
            }

            if (arguments?.containsKey("token") == true) {
                if (user != null) {
                    val isVerificationFlow = requireArguments().get("token") as String
                    NavigationHelper.navController(this@DeepLinkParsingFragment)
                            .navigate(R.id.action_deeplink_to_email_verification,
                                    NavigationHelper.argumentsOf(isVerificationFlow))
                } else {
                    // Without a current user the token is not used, and the login navigation
                    // carries no arguments.
                    NavigationHelper.navController(this@DeepLinkParsingFragment)
                            .navigate(R.id.action_deeplink_to_login_navigation, null)
                }
            }
        }
    }
}
