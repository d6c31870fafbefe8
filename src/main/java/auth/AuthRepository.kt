package auth

import android.content.Context
import auth.login.AuthActionStorage
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.login.ui.AuthAction
import com.rennonix.login.ui.navigateToWebAuth
import app.config.ServerConfig
import kotlinx.coroutines.CancellationException

/**
 * E-mail sign-in and sign-up of the older login screens. The backend takes no e-mail and password
 * from the app (it has no such mutation or REST path), so both go to the web sign-in and sign-up
 * pages the app opens in a Custom Tab; their callback finishes the sign-in as for every other
 * method.
 */
class AuthRepository(
    private val featureFlags: FeatureFlagProvider,
    private val serverConfig: ServerConfig,
    private val authActionStorage: AuthActionStorage,
    private val analyticsLogger: AnalyticsLogger,
) {
    sealed class AuthResult {
        /** The web page was opened (or a toast told that no browser could open it). */
        object WebAuthOpened : AuthResult()

        /** Opening the web page failed. */
        class Failed(val cause: Exception) : AuthResult()
    }

    suspend fun signIn(context: Context): AuthResult = openWebAuth(context, AuthAction.LOGIN)

    suspend fun signUp(context: Context): AuthResult = openWebAuth(context, AuthAction.SIGNUP)

    private suspend fun openWebAuth(context: Context, action: AuthAction): AuthResult =
        try {
            navigateToWebAuth(featureFlags, serverConfig, authActionStorage, analyticsLogger, context, action)
            AuthResult.WebAuthOpened
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AuthResult.Failed(e)
        }
}
