package loginui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import auth.login.FailedUnifiedEvent
import auth.login.LoginEvent
import auth.login.toErrorCode
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.auth.AuthService
import com.rennonix.usermanagement.UserManager
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Keeps the third-party sign-in pages in the web view and takes the server's redirect back to the
 * app (acme://auth/... or /mobile_auth_callback): the redirect is turned into a signed-in user, who
 * is added to the user manager. authTypeName names the sign-in method in the analytics event.
 */
class SsoWebViewClient(
    private val authService: AuthService,
    private val userManager: UserManager,
    private val analyticsLogger: AnalyticsLogger,
    private val authTypeName: String,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        if (!isAuthRedirect(url)) {
            return false
        }
        val owner = view.findViewTreeLifecycleOwner() ?: return true
        owner.lifecycleScope.launch {
            val result = authService.loginOrCreateAccountWithRedirectUrl(url.toString())
            if (result is AuthService.AuthResult.LoggedIn) {
                analyticsLogger.log(LoginEvent(authTypeName))
                userManager.addUser(result.user)
            } else {
                val detail = (result as? AuthService.AuthResult.InvalidOrMissingToken)?.detail
                Timber.Forest.e("Third Party Login Error: %s", result.toErrorCode())
                analyticsLogger.log(FailedUnifiedEvent(result.toErrorCode(), detail))
            }
        }
        return true
    }

    private fun isAuthRedirect(url: Uri): Boolean =
        (url.scheme == "acme" && url.host == "auth") || url.path == "/mobile_auth_callback"
}
