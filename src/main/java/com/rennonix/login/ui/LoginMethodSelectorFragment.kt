/*
 * Shows the login-method screen. It inflates the layout by hand, collects its required child views
 * into a binding, and sends each button to the email login, the sign-up selector or the shared
 * third-party web login. onCreateView builds the binding, onViewCreated attaches click listeners
 * that read it, and onDestroyView clears it, so the binding is only usable between those calls.
 * Apple, Google, Slack and SSO all go through navigateToThirdPartyLogin, which puts the chosen
 * auth type in a bundle under "authType".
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
import loginbinding.LoginMethodSelectorFragmentBinding
import textformat.formattedText

/** Fragment that lets the user choose to log in with email, Google, Apple, Slack or SSO. */
@Suppress("DEPRECATION")
class LoginMethodSelectorFragment : Fragment() {
  /**
   * Backing field for the view binding; it is non-null only from onCreateView until onDestroyView.
   */
  private var _binding: LoginMethodSelectorFragmentBinding? = null
  /**
   * checkNotNull throws IllegalStateException if the binding is read before onCreateView or after
   * onDestroyView.
   */
  private val binding
    get() = checkNotNull(_binding)

  /**
   * Builds the argument bundle by hand instead of using generated directions. The key "authType"
   * must match the authType argument that ThirdPartyLoginFragment reads through navArgs.
   */
  fun navigateToThirdPartyLogin(type: ThirdPartyAuthType) {
    val navController = findNavController()
    val bundle = Bundle()
    // The auth type is passed as Parcelable when possible, else as Serializable.
    if (Parcelable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
      bundle.putParcelable("authType", type as Parcelable)
    } else {
      if (!Serializable::class.java.isAssignableFrom(ThirdPartyAuthType::class.java)) {
        // Kotlin enum classes are Serializable through java.lang.Enum, so an enum type never
        // reaches this throw.
        throw UnsupportedOperationException(
            ThirdPartyAuthType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
      }
      bundle.putSerializable("authType", type)
    }
    navController.navigate(R.id.action_loginMethodSelectorFragment_to_thirdPartyLoginFragment, bundle)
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
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    val view = inflater.inflate(R.layout.login_method_selector_fragment, container, false)

    // Local helper that fails at once and names the missing resource, so a layout without any of
    // the ten views crashes here instead of leaving a null field.
    fun <T : View> requireChildView(id: Int): T =
        ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    val arrowBack = requireChildView<ImageView>(R.id.arrow_back)
    val buttonsGuideline = requireChildView<Guideline>(R.id.buttons_guideline)
    val signInWithApple = requireChildView<Button>(R.id.signInWithApple)
    val signInWithEmail = requireChildView<Button>(R.id.signInWithEmail)
    val signInWithGoogle = requireChildView<Button>(R.id.signInWithGoogle)
    val signInWithSso = requireChildView<TextView>(R.id.signInWithSSO)
    val signInWithSlack = requireChildView<Button>(R.id.signInWithSlack)
    val signUpButton = requireChildView<Button>(R.id.signUpButton)
    val titleGuideline = requireChildView<Guideline>(R.id.title_guideline)
    val welcomeBackLabel = requireChildView<TextView>(R.id.welcome_back_label)

    // The cast requires the layout root to be a ConstraintLayout. The arguments must follow the
    // order of the binding constructor's parameters.
    _binding =
        LoginMethodSelectorFragmentBinding(
            view as ConstraintLayout,
            arrowBack,
            buttonsGuideline,
            signInWithApple,
            signInWithEmail,
            signInWithGoogle,
            signInWithSso,
            signInWithSlack,
            signUpButton,
            titleGuideline,
            welcomeBackLabel)
    // The texts are set only after the binding exists, and they replace whatever the layout gives
    // these two views.
    binding.signInWithSso.text = formattedText(requireContext(), R.string.continue_with_sso)
    binding.signUpButton.text = formattedText(requireContext(), R.string.need_an_account_sign_up)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The back arrow pops this destination and returns to the previous one in the graph.
    binding.arrowBack.setOnClickListener { findNavController().navigateUp() }

    // Google uses the web flow type and goes through the same bundle helper as Apple, Slack and
    // SSO.
    binding.signInWithGoogle.setOnClickListener {
      navigateToThirdPartyLogin(ThirdPartyAuthType.GOOGLE_WEB)
    }
    // Email login and sign-up use generated Directions with no arguments, unlike the third-party
    // buttons.
    binding.signInWithEmail.setOnClickListener {
      findNavController()
          .navigate(
              LoginMethodSelectorFragmentDirections.actionLoginMethodSelectorFragmentToEmailLoginFragment()
          )
    }
    binding.signInWithApple.setOnClickListener {
      navigateToThirdPartyLogin(ThirdPartyAuthType.APPLE)
    }
    binding.signInWithSlack.setOnClickListener {
      navigateToThirdPartyLogin(ThirdPartyAuthType.SLACK)
    }
    binding.signInWithSso.setOnClickListener {
      navigateToThirdPartyLogin(ThirdPartyAuthType.SSO)
    }
    binding.signUpButton.setOnClickListener {
      findNavController()
          .navigate(
              LoginMethodSelectorFragmentDirections.actionLoginMethodSelectorFragmentToSignUpMethodSelectorFragment()
          )
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Dropping the binding releases the destroyed view hierarchy while the fragment may stay on
    // the back stack. Any later binding access throws.
    _binding = null
  }
}
