/*
 * Runs third-party sign-in inside a WebView. onAttach pulls its dependencies from the login entry
 * points. onViewCreated builds the auth URL from the server base URI and the auth type passed as a
 * navigation argument, configures the WebView and loads that URL. Page handling is left to
 * SsoWebViewClient, which receives the auth service, user manager, analytics logger and the type's
 * name. The binding is valid from onCreateView to onDestroyView.
 */
package com.rennonix.login.ui

import com.rennonix.analytics.AnalyticsLogger
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import com.rennonix.auth.AuthService
import com.rennonix.android.R
import app.config.ServerConfig
import entrypoints.LoginEntryPoints
import java.net.URL
import loginui.SsoWebViewClient
import loginui.ThirdPartyLoginFragmentArgs
import com.rennonix.usermanagement.UserManager
import webbinding.SsoLoginFragmentBinding

@Suppress("DEPRECATION")
class ThirdPartyLoginFragment : Fragment() {
  /**
   * These lateinit fields are set in onAttach; reading any of them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var authService: AuthService
  lateinit var userManager: UserManager
  lateinit var serverConfig: ServerConfig
  lateinit var userAgent: String
  lateinit var analyticsLogger: AnalyticsLogger

  private var _binding: SsoLoginFragmentBinding? = null
  private val binding
    get() = checkNotNull(_binding)
  /**
   * The arguments are read lazily from the bundle key "authType" that the selector fragments fill.
   */
  private val args: ThirdPartyLoginFragmentArgs by navArgs()

  override fun onAttach(context: Context) {
    super.onAttach(context)
    val component = LoginEntryPoints.get(context)
    authService = component.authService()
    userManager = component.userManager()
    serverConfig = component.serverConfig()
    userAgent = component.userAgent()
    analyticsLogger = component.analyticsLogger()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.sso_login_fragment, container, false)
    val webView =
        ViewBindings.findChildViewById<WebView>(view, R.id.webView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.webView)))
    _binding = SsoLoginFragmentBinding(view as ConstraintLayout, webView)
    return binding.root
  }

  @SuppressLint("SetJavaScriptEnabled")
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val authType = args.authType
    val authUrl =
        URL(serverConfig.loomBaseUri, "api/auth/").let {
          URL(it, authType.authUrlPathExtension).toString()
        } + "?for_ios=true"

    binding.webView.let {
      // Settings are applied before loadUrl, so the first request already carries the custom user
      // agent and runs with JavaScript and DOM storage enabled.
      it.settings.let { settings ->
        settings.javaScriptEnabled = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true
        settings.userAgentString = userAgent
      }

      // The client is installed before loadUrl, so the first navigation already passes through it.
      it.webViewClient =
          SsoWebViewClient(authService, userManager, analyticsLogger, authType.name)
      it.loadUrl(authUrl)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }
}
