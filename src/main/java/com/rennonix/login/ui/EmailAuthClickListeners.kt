package com.rennonix.login.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import auth.AuthRepository
import com.rennonix.android.R
import com.rennonix.android.databinding.EmailLoginFragmentBinding
import com.rennonix.android.databinding.EmailSignupFragmentBinding
import com.rennonix.settings.openLoomHelpCenter
import di.AppComponentProvider
import dialog.AlertDialogBuilder
import kotlinx.coroutines.launch
import loginui.NavigateUpClickListener
import tracking.SignupResultTracker
import tracking.SignupStartTracker

/** The back arrow of [EmailLoginFragment]: goes up, as on the other login screens. */
internal typealias NavigationClickListener = NavigateUpClickListener

/** The back arrow of [EmailSignupFragment]: goes up, as on the other login screens. */
internal typealias SignupNavigationClickListener = NavigateUpClickListener

/**
 * The sign-in button of [EmailLoginFragment]. Both inputs are checked (each shows its own error);
 * when they pass, the sign-in goes on in the web sign-in page (see [AuthRepository]).
 */
internal class SignInClickListener(private val fragment: EmailLoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = EmailLoginFragmentBinding.bind(fragment.requireView())
        val emailValid = binding.emailTextInput.validate()
        val passwordValid = binding.passwordTextInput.validate()
        if (!emailValid || !passwordValid) {
            return
        }
        val authRepository = AppComponentProvider.get(fragment.requireContext()).authRepository()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val result = authRepository.signIn(fragment.requireContext())
            if (result is AuthRepository.AuthResult.Failed) {
                showError(fragment, R.string.login_error_dialog_title, R.string.login_error_browser_throwing_exception)
            }
        }
    }
}

/**
 * The create-account button (flagValue 1) and the terms checkbox (flagValue 0) of
 * [EmailSignupFragment]. Ticking the checkbox clears its error; the button checks every input and
 * the checkbox, then the sign-up goes on in the web sign-up page (see [AuthRepository]).
 */
internal class SignupClickListener(
    private val fragment: EmailSignupFragment,
    private val flagValue: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val binding = EmailSignupFragmentBinding.bind(fragment.requireView())
        if (flagValue == 0) {
            if (binding.tosCheckbox.isChecked) {
                binding.tosCheckbox.error = null
            }
            return
        }
        val nameValid = binding.nameTextInput.validate()
        val emailValid = binding.emailTextInput.validate()
        val passwordValid = binding.passwordTextInput.validate()
        if (!binding.tosCheckbox.isChecked) {
            binding.tosCheckbox.error = fragment.getString(R.string.tos_not_accepted_error)
        }
        if (!nameValid || !emailValid || !passwordValid || !binding.tosCheckbox.isChecked) {
            return
        }
        val dependencies = AppComponentProvider.get(fragment.requireContext())
        val analyticsLogger = dependencies.analyticsLogger()
        val authRepository = dependencies.authRepository()
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            SignupStartTracker(EMAIL_METHOD).track(analyticsLogger)
            val result = authRepository.signUp(fragment.requireContext())
            SignupResultTracker(EMAIL_METHOD).track(analyticsLogger, result)
            if (result is AuthRepository.AuthResult.Failed) {
                showError(fragment, R.string.signup_error_dialog_title, R.string.login_error_browser_throwing_exception)
            }
        }
    }

    private companion object {
        const val EMAIL_METHOD = "email"
    }
}

/**
 * The terms link in the checkbox label of [EmailSignupFragment]. The app holds no address of the
 * terms themselves; the link opens the support site, where they are published.
 */
internal class TosLinkClickListener(private val fragment: EmailSignupFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.requireContext().openLoomHelpCenter()
    }
}

/** An error dialog whose only button dismisses it. */
private fun showError(fragment: androidx.fragment.app.Fragment, titleRes: Int, messageRes: Int) {
    AlertDialogBuilder(fragment.requireContext(), 0)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(R.string.login_error_dialog_try_again, null)
        .show()
}
