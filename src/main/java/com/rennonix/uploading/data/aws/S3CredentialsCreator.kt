/*
 * Contract for getting upload credentials per video id; null means none could be created.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.auth.BasicSessionCredentials

interface S3CredentialsCreator {
  suspend fun createVideoUploadCredentials(videoId: String): BasicSessionCredentials?
}
