/*
 * Contract for obtaining S3 upload credentials, or null when none can be produced.
 */
package com.rennonix.fileuploading.internal

interface S3CredentialsCreator {
  suspend fun createVideoFileUploadCredentials(): S3UploadCredentials?
}
