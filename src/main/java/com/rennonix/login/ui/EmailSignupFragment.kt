/*
 * Runs the email sign-up screen. Dependencies, including a credential store, come from the app
 * component in onAttach, and the binding is inflated in onCreateView. onViewCreated puts
 * validators on the name, email and password fields and gives both the create-account button and
 * the terms checkbox a SignupClickListener, told apart by flagValue. The checkbox label carries a
 * clickable terms link. Private helpers log a sign-up result to analytics and show an error
 * dialog.
 */
package com.rennonix.login.ui

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import analytics.AnalyticsLogger
import auth.AuthRepository
import com.rennonix.android.R
import com.rennonix.android.databinding.EmailSignupFragmentBinding
import com.rennonix.commonui.validation.ValidatableTextInputLayout
import credentials.CredentialStore
import di.AppComponentProvider
import dialog.AlertDialogBuilder
import labels.AuthMethods
import links.LinkTextHelper
import prefs.PreferenceStore
import tracking.AnalyticsEvent
import tracking.SignupResultTracker
import tracking.SignupStartTracker
import validation.EmailValidator
import validation.NotBlankValidator
import validation.PasswordValidator

class EmailSignupFragment : Fragment() {
    private var binding: EmailSignupFragmentBinding? = null
    /**
     * Throws IllegalStateException while binding is null, that is, before onCreateView assigns it.
     */
    private val requiredBinding get() = checkNotNull(binding)

    private lateinit var analyticsLogger: AnalyticsLogger
    private lateinit var authRepository: AuthRepository
    private lateinit var preferenceStore: PreferenceStore
    private lateinit var credentialStore: CredentialStore

    private lateinit var nameTextInput: ValidatableTextInputLayout
    private lateinit var emailTextInput: ValidatableTextInputLayout
    private lateinit var passwordTextInput: ValidatableTextInputLayout
    private lateinit var nameEditText: EditText
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var tosCheckBox: CheckBox

    /**
     * Both trackers are built when the fragment is constructed and are tagged "email"; unlike the
     * lateinit fields, they do not wait for onAttach.
     */
    private val signupStartTracker = SignupStartTracker("email")
    private val signupResultTracker = SignupResultTracker("email")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetching in onAttach means every dependency exists before onViewCreated wires up
        // listeners that hold this fragment.
        val component = AppComponentProvider.get(context)
        analyticsLogger = component.analyticsLogger()
        authRepository = component.authRepository()
        preferenceStore = component.preferenceStore()
        credentialStore = component.credentialStore()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EmailSignupFragmentBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        nameTextInput = requiredBinding.nameTextInput
        emailTextInput = requiredBinding.emailTextInput
        passwordTextInput = requiredBinding.passwordTextInput
        tosCheckBox = requiredBinding.tosCheckbox

        // checkNotNull throws IllegalStateException if a layout has no EditText, which surfaces a
        // broken layout at view creation instead of at first input.
        nameEditText = checkNotNull(nameTextInput.editText)
        emailEditText = checkNotNull(emailTextInput.editText)
        passwordEditText = checkNotNull(passwordTextInput.editText)

        // The name only needs to be non-blank; its string resource is the error shown on the
        // layout.
        nameTextInput.validator =
            NotBlankValidator(
                R.string.validation_error_name,
            )
        emailTextInput.validator = EmailValidator()
        passwordTextInput.validator = PasswordValidator()

        requiredBinding.arrowBack.setOnClickListener(SignupNavigationClickListener)
        // flagValue tells the two SignupClickListener sources apart: 1 here for the create-account
        // button, 0 for the terms checkbox below.
        requiredBinding.createAccount.setOnClickListener(SignupClickListener(this, flagValue = 1))
        // Inside apply, this is the checkbox, so the fragment has to be named as
        // this@EmailSignupFragment.
        tosCheckBox.apply {
            // The label is built from a string resource with a clickable span whose taps go to
            // TosLinkClickListener.
            text = LinkTextHelper.build(
                requireContext(),
                textRes = R.string.tos_checkbox_text,
                clickListener = TosLinkClickListener(this@EmailSignupFragment),
            )
            setOnClickListener(SignupClickListener(this@EmailSignupFragment, flagValue = 0))
            // Without LinkMovementMethod, taps on the span inside the label would not reach its
            // click listener.
            movementMethod = LinkMovementMethod.getInstance()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Turns the repository result into a label through AuthMethods and logs it under the method
     * "email".
     */
    private fun logSignupEvent(result: AuthRepository.AuthResult) {
        val resultLabel = AuthMethods.describeResult(result)
        analyticsLogger.log(AnalyticsEvent("email", resultLabel))
    }

    private fun showSignupError(@StringRes messageRes: Int) {
        // Only the message resource varies; the title and the try-again button are fixed, and the
        // button is given no listener.
        AlertDialogBuilder(requireContext(), 0)
            .setTitle(R.string.signup_error_dialog_title)
            .setMessage(messageRes)
            .setPositiveButton(R.string.login_error_dialog_try_again, null)
            .show()
    }
}
