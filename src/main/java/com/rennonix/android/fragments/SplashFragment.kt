/*
 * Picks the first screen after launch from the stored user and account. A coroutine tied to the
 * view's lifecycle, and so cancelled if the view is destroyed first, asks the UserManager for the
 * current user, reads the first value of that user's account flow, and navigates to login, the
 * concourse or email verification. A logged-in user with no account is removed and sent back to
 * login.
 */
package com.rennonix.android.fragments

import com.rennonix.useraccount.UserStatus as AccountStatus
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.rennonix.android.LoomApplication
import com.rennonix.android.R
import app.di.AppComponent as SplashUserDependencies
import dependencies.DependencyLocator
import app.di.AppComponent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.rennonix.usermanagement.UserManager
import timber.log.Timber

class SplashFragment : Fragment(R.layout.splash_fragment) {

    /**
     * Assigned only inside the coroutine launched in onViewCreated.
     */
    lateinit var userManager: UserManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            val loomApp: AppComponent = LoomApplication.applicationServices
            userManager = loomApp.userManager()

            val loggedInUser = userManager.getCurrentUser()
            if (loggedInUser == null) {
                findNavController().navigate(R.id.action_splashFragment_to_login_navigation, Bundle())
            } else {
                // Now that we have a user, we should fetch their verification status.
                val context = requireContext()
                val component = DependencyLocator.locate(context) as SplashUserDependencies
                val service = component.userAccount()
                // first() suspends until the flow emits once and keeps only that value, so later
                // account changes do not re-route this screen.
                val res = service.getUserAccount().first()
                if (res != null) {
                    when (res.status) {
                        // Any status not equal to this one, unknown values included, leads to
                        // email verification.
                        AccountStatus("verified") -> {
                            findNavController().navigate(R.id.action_splashFragment_to_concourse_navigation, Bundle())
                        }
                        else -> {
                            findNavController().navigate(R.id.action_splashFragment_to_emailVerification, Bundle())
                        }
                    }
                } else {
                    Timber.Forest.e("Why is there no user account, but there is a logged in user?")

                    // Log out
                    userManager.removeUser(loggedInUser.userId)

                    // Re-login
                    findNavController().navigate(R.id.action_splashFragment_to_login_navigation, Bundle())
                }
            }
        }
    }
}
