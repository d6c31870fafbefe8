/*
 * Renders the email verification screen from EmailVerificationViewModel state through Mavericks.
 * When the state is verified, invalidate navigates to the concourse destination. Otherwise it may
 * restart the activity task, fill in the message with the email, show a sent toast and switch from
 * the error views to the valid-state views. onCreateView starts in the error layout and builds the
 * resend-or-sign-out link text, and onViewCreated hooks up the open-mail button. onDestroyView
 * clears the binding, after which requiredBinding throws.
 */
package com.rennonix.login.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.rennonix.android.R
import com.rennonix.android.databinding.EmailVerificationFragmentBinding
import links.LinkTextHelper

internal class EmailVerificationFragment : Fragment(),
    MavericksView {
    private var binding: EmailVerificationFragmentBinding? = null
    private val requiredBinding get() = checkNotNull(binding)
    internal val viewModel: EmailVerificationViewModel by fragmentViewModel()

    /**
     * Mavericks calls this on state changes, and it derives everything from the current snapshot,
     * so an effect such as the toast fires on any invalidation where its flag is true.
     */
    override fun invalidate() {
        requiredBinding.emailVerification.text
        withState(viewModel) {
            if (it.isVerified) {
                findNavController().navigate(
                    R.id.action_emailVerificationFragment_to_concourse_navigation,
                    Bundle(),
                )
            } else {
                // makeRestartActivityTask builds an intent that clears the task and relaunches
                // this activity's component as its root.
                if (it.restartApp) {
                    requireActivity().componentName.let { component ->
                        val restartIntent = Intent.makeRestartActivityTask(component)
                        startActivity(restartIntent)
                    }
                }

                // verify_email_sub takes the email as its format argument, and it is refilled on
                // every unverified render.
                requiredBinding.emailVerification.text = resources.getString(
                    R.string.verify_email_sub,
                    it.email,
                )
                if (it.showSentToast) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.verification_email_sent),
                        Toast.LENGTH_LONG,
                    ).show()
                }

                // Only moves toward the valid layout; nothing here switches back to the error
                // layout.
                if (it.showValidState) {
                    requiredBinding.errorStateItems.visibility = View.GONE
                    requiredBinding.validStateItems.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EmailVerificationFragmentBinding.inflate(inflater, container, false)
        // The screen starts in the error layout until invalidate sees showValidState.
        requiredBinding.validStateItems.visibility = View.GONE
        requiredBinding.errorStateItems.visibility = View.VISIBLE
        // LinkMovementMethod lets taps on the link span in this text reach ResendClickListener.
        requiredBinding.resendOrSignout.movementMethod = LinkMovementMethod.getInstance()
        requiredBinding.resendOrSignout.text = LinkTextHelper.build(
            requireContext(),
            textRes = R.string.resend_or_signout,
            clickListener = ResendClickListener(this@EmailVerificationFragment),
        )
        return requiredBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requiredBinding.openMailButton.setOnClickListener(OpenMailClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed views, and requiredBinding
        // throws until onCreateView runs again.
        binding = null
    }
}
