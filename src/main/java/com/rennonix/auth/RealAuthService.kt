/*
 * Logs a user in from an auth redirect deep link: the URL is checked, its token parameter is
 * parsed as a cookie for the Loom base URL, and that cookie is tried once through a throwaway
 * GraphQL client. The cookie is saved only when a user comes back, using a UserCookiePersistor
 * keyed by that user's id, the same keying AuthOkHttpClientProvider uses for its clients. The
 * other methods delegate to web services or clear per-user preferences.
 */
package com.rennonix.auth

import android.content.Context

import com.rennonix.auth.internal.PersistentCookieJar
import com.rennonix.auth.internal.SetCookieCache
import com.google.android.gms.auth.api.identity.Identity
import com.rennonix.api.ApolloLoomRepository
import com.rennonix.api.LoomApolloClient
import com.rennonix.app.ui.queryParameters
import com.rennonix.auth.AuthService.AuthResult
import com.rennonix.auth.internal.RealPseudoAuthenticateWebService
import com.rennonix.auth.internal.SendEmailVerificationWebService
import com.rennonix.auth.internal.UserCookiePersistor
import com.rennonix.auth.internal.UserInfoResult
import com.rennonix.auth.internal.VerifyEmailResult
import com.rennonix.auth.internal.VerifyEmailWebService

import app.config.AppInfo
import app.config.ServerConfig

import com.rennonix.usermanagement.UserAccount

import com.rennonix.auth.internal.SeededCookiePersistor

import java.net.URL

import logging.DatadogLogger

import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

import timber.log.Timber

class RealAuthService(
    private val applicationContext: Context,
    private val datadogLogger: DatadogLogger,
    private val serverConfig: ServerConfig,
    private val appInfo: AppInfo,
    private val sendEmailVerificationWebService: SendEmailVerificationWebService,
    private val verifyEmailWebService: VerifyEmailWebService,
    private val authOkHttpClientFactory: AuthConfig,
) : AuthService {

    override fun clearUserData(userId: String) {
        // Clears the SharedPreferences file named after the user id; commit() writes
        // synchronously, so the file is empty before sign-out is requested.
        val authSetting = authOkHttpClientFactory.applicationContext.getSharedPreferences(userId, Context.MODE_PRIVATE)
        authSetting.edit().clear().commit()

        // for signing out of google sign in
        Identity.getSignInClient(applicationContext).signOut()
    }

    /**
     * Returns at the first failed check inside run, then maps the RedirectResult to an AuthResult;
     * only a parsed cookie reaches the network.
     */
    override suspend fun loginOrCreateAccountWithRedirectUrl(redirectUrl: String): AuthResult {
        val loomBaseUrlString = serverConfig.loomBaseUri.toString()
        val redirectResult = run {
            // Accepted URLs use either the app's custom auth scheme or an https web URL.
            val url = URL(null, redirectUrl, UrlHandlers.handler)
            if (!(url.protocol == ("acme") && url.host == "auth") &&
                !(url.protocol == ("https") && (url.host == "acme.example" || url.host.endsWith(".acme.example")))
            ) {
                // Unrelated deep link.
                Timber.i("Not an Acme Auth Redirect Url")
                return@run RedirectResult.InvalidOrMissingToken("not_acme_auth_url")
            }
            val query =
                try {
                    // Only IllegalArgumentException is turned into a reason code; other exceptions
                    // from query parsing propagate to the caller.
                    url.queryParameters()
                } catch (e: IllegalArgumentException) {
                    Timber.i("Failed to parse query parameters in Auth Redirect Url")
                    return@run RedirectResult.InvalidOrMissingToken("fail_parse_query_parameter")
                }

            val maybeToken = query["token"]
            val maybeAccountCreated = query["accountCreated"]
            if (maybeToken == null) {
                Timber.i("Failed to extract token in Auth Redirect Url")
                return@run RedirectResult.InvalidOrMissingToken("token_null")
            }

            val cookie =
                if (maybeToken == "null") {
                    Timber.i("Token was null in Auth Redirect Url")
                    return@run RedirectResult.TokenNull
                } else {
                    // Parsing may throw on malformed input, which is treated as no cookie.
                    try {
                        // The token is read as a Set-Cookie value for the Loom base URL, so
                        // connect.sid=abc gives a cookie named connect.sid; a null from
                        // Cookie.parse or a throw from toHttpUrl both end as invalid_cookie.
                        val cookieUrl = loomBaseUrlString.toHttpUrl()
                        Cookie.parse(cookieUrl, maybeToken)
                    } catch (e: Exception) {
                        null
                    }
                }

            if (cookie == null) {
                Timber.i("Invalid cookie in Auth Redirect Url")
                return@run RedirectResult.InvalidOrMissingToken("invalid_cookie")
            }
            // Log connect.sid values that carry more than one query parameter.
            if (cookie.name == "connect.sid") {
                try {
                    // The value goes after ? on a placeholder URL so queryParameters can split it:
                    // a=1&b=2 yields two keys and is logged.
                    val parsedCookie = URL("https://dummy.com/?${cookie.value}").queryParameters()
                    if (parsedCookie.keys.size > 1) {
                        Timber.i("Auth Redirect Url contains unexpected parameters: ${parsedCookie.keys.joinToString(", ")}")
                    }
                } catch (e: Exception) {
                    // Ignore
                }
            }
            // toBoolean() gives true only for true in any letter case, false for any other present
            // value, and null when the parameter is absent.
            RedirectResult.CookieFound(cookie, maybeAccountCreated?.toBoolean())
        }

        return when (redirectResult) {
            is RedirectResult.InvalidOrMissingToken -> {
                AuthResult.InvalidOrMissingToken(redirectResult.detail)
            }

            RedirectResult.TokenNull -> {
                AuthResult.Timeout
            }

            is RedirectResult.CookieFound -> {
                val cookie = redirectResult.cookie

                // The cookie must resolve to a user before anything is saved, so a rejected cookie
                // leaves no stored state.
                val user = pseudoAuthenticateWithCookie(cookie)
                if (user == null) {
                    Timber.i("Failed to pseudo authenticate user using cookie")
                    return AuthResult.InvalidOrMissingToken("pseudo_auth_failure")
                }

                val authConfig = authOkHttpClientFactory
                // The storage key is the user id returned by the server, not anything taken from
                // the redirect URL.
                val sharedPreference = UserCookiePersistor(authConfig.applicationContext, user.userId)
                val cookies = listOf(cookie)
                sharedPreference.saveCookies(cookies)

                AuthResult.LoggedIn(user)
            }

        }
    }

    override suspend fun sendEmailVerification(email: String) {
        sendEmailVerificationWebService.sendEmailVerificationEmail(email)
    }

    override suspend fun verifyEmail(token: String): VerifyEmailResult =
        verifyEmailWebService.verifyUserEmailFromToken(token)

    /**
     * Builds a one-off client whose persistor is given only the redirect cookie, so the user-info
     * query carries that session; any result other than UserInfoFound gives null.
     */
    private suspend fun pseudoAuthenticateWithCookie(authCookie: Cookie): UserAccount? {
        val authConfig = authOkHttpClientFactory
        val seedCookies = buildList { add(authCookie) }
        val clientFactory = authConfig.okHttpClientFactory
        val cookieJar = PersistentCookieJar(
            SetCookieCache(),
            SeededCookiePersistor(seedCookies)
        )
        val client = clientFactory
            .createClientBuilder()
            .cookieJar(cookieJar)
            .build()
        val apolloClient = LoomApolloClient(
            serverConfig.graphqlUrl.toString(),
            serverConfig.webSocketGraphqlUrl,
            client,
            datadogLogger,
            appInfo,
            null
        )
        val repository = ApolloLoomRepository(apolloClient)
        val webService = RealPseudoAuthenticateWebService(repository)
        val result = webService.getUserInfo()
        return when (result) {
            is UserInfoResult.UserInfoFound -> {
                val userInfo = result.userInfo
                // Only id, email and display name are copied from the user info; phone number and
                // avatar are set to null.
                UserAccount(
                    userId = userInfo.userId,
                    email = userInfo.email,
                    phoneNumber = null,
                    avatarUrl = null,
                    displayName = userInfo.displayName
                )
            }
            else -> null
        }
    }

}
