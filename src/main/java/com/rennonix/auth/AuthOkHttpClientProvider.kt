/*
 * Builds a new OkHttpClient on each get() by taking the AuthConfig from the delegating holder and
 * the current user id. It then wires a cookie jar backed by a UserCookiePersistor for that user
 * into a client from the shared factory.
 */
package com.rennonix.auth

import com.rennonix.auth.internal.PersistentCookieJar
import com.rennonix.auth.internal.SetCookieCache
import com.rennonix.auth.internal.DelegatingProvider
import com.rennonix.auth.internal.UserCookiePersistor

import javax.inject.Provider as DependencyProvider

import okhttp3.OkHttpClient

class AuthOkHttpClientProvider(
    private val authConfigHolder: DelegatingProvider,
    private val userIdProvider: DependencyProvider<String>
) : DependencyProvider<OkHttpClient> {

    override fun get(): OkHttpClient {
        // Throws ClassCastException if the holder's value is not an AuthConfig.
        val authConfig = authConfigHolder.value as AuthConfig
        val userId = userIdProvider.get()
        val cookieJar = PersistentCookieJar(
            SetCookieCache(),
            UserCookiePersistor(authConfig.applicationContext, userId)
        )
        val client = authConfig.okHttpClientFactory
            .createClientBuilder()
            .cookieJar(cookieJar)
            .build()
        return client
    }

}
