/*
 * Requests S3 session credentials through getFolder with the fixed argument "v2". It wraps the
 * access key, secret and session token, together with the endpoint, into S3UploadCredentials. Any
 * API failure is logged and gives null.
 */
package com.rennonix.fileuploading.internal

import com.amazonaws.auth.BasicSessionCredentials
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import timber.log.Timber

class RealS3CredentialsCreator(private val loomApi: LoomApi) : S3CredentialsCreator {
  override suspend fun createVideoFileUploadCredentials(): S3UploadCredentials? {
    when (val result = loomApi.getFolder("v2")) {
      is ApiResult.Success -> {
        val creds = BasicSessionCredentials(
          result.value.AccessKeyId,
          result.value.SecretAccessKey,
          result.value.SessionToken,
        )
        return S3UploadCredentials(creds, result.value.endpoint)
      }
      is ApiResult.Failure -> {
        Timber.e(result.error, "Failed to create file upload credentials")
        return null
      }
    }
  }
}
