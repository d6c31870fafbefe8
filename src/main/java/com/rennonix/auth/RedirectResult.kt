/*
 * Internal outcome of checking a redirect URL, which RealAuthService maps to an AuthResult.
 */
package com.rennonix.auth

import okhttp3.Cookie

sealed class RedirectResult {
    data class InvalidOrMissingToken(val detail: String) : RedirectResult()
    class CookieFound(val cookie: Cookie, accountCreated: Boolean?) : RedirectResult()

    object TokenNull : RedirectResult()
}
