/*
 * Builds an OkHttp cookie with the caller's name, value and expiry, fixed to domain rennonix.com
 * and path "/" so it matches every path on that domain.
 */
package com.rennonix.commonnet

import okhttp3.Cookie

object CookieFactory {
    fun createCookie(
        expiresAt: Long,
        name: String,
        value: String,
    ): Cookie {
        val builder =
            Cookie.Builder()
                .apply {
                    name(name)
                    value(value)
                    domain("rennonix.com")
                    expiresAt(expiresAt)
                    path("/")
                }

        return builder.build()
    }
}
