/*
 * Runs the email sign-in screen. onAttach pulls the analytics logger, auth repository and
 * preference store from the app component, and onCreateView inflates the view binding.
 * onViewCreated then puts validators on the email and password fields and attaches the
 * back-navigation and sign-in click listeners. Because Android calls these three methods in that
 * order, the lateinit fields are set before any click can arrive.
 */
package com.rennonix.login.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import analytics.AnalyticsLogger
import auth.AuthRepository
import com.rennonix.android.R
import com.rennonix.android.databinding.EmailLoginFragmentBinding
import com.rennonix.commonui.validation.ValidatableTextInputLayout
import di.AppComponentProvider
import prefs.PreferenceStore
import validation.EmailValidator
import validation.NotBlankValidator

internal class EmailLoginFragment : Fragment() {
    private var binding: EmailLoginFragmentBinding? = null
    /**
     * Throws IllegalStateException whenever binding is null, for example before onCreateView has
     * assigned it.
     */
    private val requiredBinding get() = checkNotNull(binding)

    private lateinit var analyticsLogger: AnalyticsLogger
    private lateinit var userRepository: AuthRepository
    private lateinit var preferenceStore: PreferenceStore

    private lateinit var emailTextInput: ValidatableTextInputLayout
    private lateinit var passwordTextInput: ValidatableTextInputLayout
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach is the first callback with a Context, so the dependencies are ready before any
        // view callback runs.
        val component = AppComponentProvider.get(context)
        analyticsLogger = component.analyticsLogger()
        userRepository = component.authRepository()
        preferenceStore = component.preferenceStore()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = EmailLoginFragmentBinding.inflate(inflater, container, false)
        return requiredBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        emailTextInput = requiredBinding.emailTextInput
        passwordTextInput = requiredBinding.passwordTextInput
        // checkNotNull fails fast with IllegalStateException if the input layout yields no
        // EditText, so later code can use these fields without null checks.
        emailEditText = checkNotNull(emailTextInput.editText)
        passwordEditText = checkNotNull(passwordTextInput.editText)

        emailTextInput.validator = EmailValidator()
        // The password only has to be non-blank here, and the string resource supplies the error
        // text the layout shows.
        passwordTextInput.validator =
            NotBlankValidator(
                R.string.validation_error_password_blank,
            )
        requiredBinding.arrowBack.setOnClickListener(NavigationClickListener)
        // The back listener is a shared object, while the sign-in listener is created for each
        // view and holds this fragment, so it can reach the fragment's fields when clicked.
        requiredBinding.signIn.setOnClickListener(SignInClickListener(this))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
