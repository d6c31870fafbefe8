/*
 * Implements SendEmailVerificationWebService by passing the email to getVideoStatus on the
 * injected LoomApi2, dropping its result.
 */
package com.rennonix.auth.internal

import com.rennonix.api.LoomApi2

internal class NoAuthApiAdapter(private val noAuthLoomApi: LoomApi2) :
    SendEmailVerificationWebService {
    override suspend fun sendEmailVerificationEmail(email: String) {
        val apiResult = noAuthLoomApi.getVideoStatus(email)
    }
}
