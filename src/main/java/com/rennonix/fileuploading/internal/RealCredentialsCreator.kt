/*
 * Fetches upload credentials through the user-settings call and turns the response into one of the
 * two Credentials kinds, or null. The success branch first rejects error responses, then prefers
 * object-store info over S3 info. API failures are logged and also give null.
 */
package com.rennonix.fileuploading.internal

import com.amazonaws.auth.BasicSessionCredentials
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.tokenstorage.TdpToken
import com.rennonix.tokenstorage.parseExpiration
import app.db.dao.TdpCredential
import timber.log.Timber

class RealCredentialsCreator(private val loomApi: LoomApi) : CredentialsCreator {
  override suspend fun createVideoFileUploadCredentials(): Credentials? {
    when (val result = loomApi.getUserSettings()) {
      is ApiResult.Success -> {
        val payload = result.value.asCreateFileUploadCredentialsPayload
        val notAuth = result.value.asUserNotAuthorizedError
        val genericError = result.value.asGenericError
        // Any error variant wins even when a payload is also present. errorText picks the
        // not-authorized message first, then the generic one, and otherwise reports the missing
        // payload.
        if (payload == null || notAuth != null || genericError != null) {
          val errorText = when {
            notAuth != null -> "User Not Authorized: ${notAuth.message}"
            genericError != null -> "Generic Error: ${genericError.message}"
            else -> "payload was null"
          }
          Timber.i("Failed to get File Upload credentials - $errorText")
          return null
        }

        // Object-store info is checked before S3 info, so a response carrying both produces
        // TdpCredentials.
        val objectStoreInfo = payload.credentials.asObjectStoreInfo
        if (objectStoreInfo != null) {
          val credential = objectStoreInfo.fragments.objectStoreInfo
          // The token's raw expiration goes through parseExpiration before it is stored in the
          // TdpToken.
          val tdpToken = credential.token.run {
            TdpToken(
              token = value,
              expiration = parseExpiration(expiration),
            )
          }
          val tdpCredential = credential.run {
            TdpCredential(
              tdpBucket = bucket,
              hostname = hostname,
              siteId = siteId,
              activationId = activationId,
              url = url,
              workspaceType = workspaceType,
            )
          }
          return Credentials.TdpCredentials(tdpToken, tdpCredential)
        }
        val s3Info = payload.credentials.asS3Info
        if (s3Info != null) {
          val creds = BasicSessionCredentials(
            s3Info.accessKeyId,
            s3Info.secretAccessKey,
            s3Info.sessionToken,
          )
          // The S3 endpoint is passed in as the credentials' timestamp field.
          return Credentials.S3Credentials(creds, s3Info.endpoint)
        }
        Timber.i("Failed to get File Upload credentials - no credentials found")
        return null
      }
      is ApiResult.Failure -> {
        Timber.e(result.error, "Failed to create file upload credentials")
        return null
      }
    }
  }
}
