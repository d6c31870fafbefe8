/*
 * Asks the API for temporary upload credentials for a video, passing "v2", and builds session
 * credentials from the returned access key id, secret key and session token. An API failure is
 * logged and yields null instead of throwing.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.auth.BasicSessionCredentials
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import timber.log.Timber

class RealS3CredentialsCreator(val loomApi: LoomApi) : S3CredentialsCreator {
  override suspend fun createVideoUploadCredentials(videoId: String): BasicSessionCredentials? {
    val apiResult = loomApi.createVideoUploadCredentials(videoId, "v2")

    return when (apiResult) {
      is ApiResult.Success -> {
        val creds = apiResult.value
        BasicSessionCredentials(creds.accessKeyId, creds.secretAccessKey, creds.sessionToken)
      }
      is ApiResult.Failure -> {
        Timber.w(apiResult.error, "Failed to create upload credentials")
        null
      }
    }
  }
}
