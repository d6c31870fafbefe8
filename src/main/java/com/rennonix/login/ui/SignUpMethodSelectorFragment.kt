/*
 * Shows the sign-up method screen. It inflates the layout, collects eight required views into a
 * binding, and sends each button to email sign-up, back to the login selector, or to the shared
 * third-party web login with the Google or SSO type. The binding lives from onCreateView to
 * onDestroyView, and the click listeners set in onViewCreated read it. The sign-in button here and
 * the sign-up button on the login selector navigate to each other.
 */
package com.rennonix.login.ui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.rennonix.android.R
import com.rennonix.login.data.ThirdPartyAuthType
import entrypoints.LoginEntryPoints
import java.io.Serializable
import loginbinding.SignUpMethodSelectorFragmentBinding
import loginui.NavigateUpClickListener
import textformat.formattedText

@Suppress("DEPRECATION")
class SignUpMethodSelectorFragment : Fragment() {
  /**
   * Backing field for the view binding; it is non-null only while the fragment's view exists.
   */
  private var _binding: SignUpMethodSelectorFragmentBinding? = null
  /**
   * Throws IllegalStateException when read outside the onCreateView to onDestroyView window.
   */
  private val binding
    get() = checkNotNull(_binding)

  /**
   * Uses the same "authType" bundle key as the login selector, because both lead to
   * ThirdPartyLoginFragment, which reads that argument. Only the action id differs.
   */
  fun navigateToThirdPartyLogin(type: ThirdPartyAuthType) {
    val navController = findNavController()
    val bundle = Bundle()
    // The auth type is passed as Parcelable when possible, else as Serializable.
    if (Parcelable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
      bundle.putParcelable("authType", type as Parcelable)
    } else {
      // Kotlin enums are Serializable through java.lang.Enum, so an enum auth type never reaches
      // this throw.
      if (!Serializable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
        throw UnsupportedOperationException(
            ThirdPartyAuthType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      bundle.putSerializable("authType", type)
    }
    navController.navigate(R.id.action_signUpMethodSelectorFragment_to_thirdPartyLoginFragment, bundle)
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    LoginEntryPoints.get(context).serverConfig()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment manager attaches the returned view to the
    // container.
    val view = inflater.inflate(R.layout.signup_method_selector_fragment, container, false)

    // Fails at once with the missing view's resource name, so a layout lacking any of the eight
    // ids crashes at inflation.
    fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val arrowBack = requireChildView<ImageView>(R.id.arrow_back)
    val buttonsGuideline = requireChildView<Guideline>(R.id.buttons_guideline)
    val getStartedLabel = requireChildView<TextView>(R.id.get_started_label)
    val signInButton = requireChildView<Button>(R.id.signInButton)
    val signUpWithEmail = requireChildView<Button>(R.id.signUpWithEmail)
    val signUpWithGoogle = requireChildView<Button>(R.id.signUpWithGoogle)
    val signUpWithSso = requireChildView<TextView>(R.id.signUpWithSSO)
    val titleGuideline = requireChildView<Guideline>(R.id.title_guideline)

    // The cast requires a ConstraintLayout root. The argument order must match the binding
    // constructor.
    _binding =
        SignUpMethodSelectorFragmentBinding(
            view as ConstraintLayout,
            arrowBack,
            buttonsGuideline,
            getStartedLabel,
            signInButton,
            signUpWithEmail,
            signUpWithGoogle,
            signUpWithSso,
            titleGuideline)
    // Both texts are set after the binding is created, replacing the layout's values for these
    // views.
    binding.signUpWithSso.text = formattedText(requireContext(), R.string.continue_with_sso)
    binding.signInButton.text =
        formattedText(requireContext(), R.string.already_have_an_account_sign_in)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Uses a shared listener object, not the inline navigateUp lambda that the login selector uses
    // for its back arrow.
    binding.arrowBack.setOnClickListener(NavigateUpClickListener)

    // Only Google and SSO are offered for sign-up; Apple and Slack have no button on this screen.
    binding.signUpWithGoogle.setOnClickListener {
      navigateToThirdPartyLogin(ThirdPartyAuthType.GOOGLE_WEB)
    }
    binding.signUpWithEmail.setOnClickListener {
      findNavController()
          .navigate(
              SignUpMethodSelectorFragmentDirections.actionSignUpMethodSelectorFragmentToEmailSignUpFragment())
    }
    binding.signUpWithSso.setOnClickListener {
      navigateToThirdPartyLogin(ThirdPartyAuthType.SSO)
    }
    // Goes to the login selector by its own action, not by popping back.
    binding.signInButton.setOnClickListener {
      findNavController()
          .navigate(
              SignUpMethodSelectorFragmentDirections.actionSignUpMethodSelectorFragmentToLoginMethodSelectorFragment()
          )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Releases the destroyed view hierarchy; the fragment may outlive its view on the back stack.
    _binding = null
  }
}
