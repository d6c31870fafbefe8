package com.rennonix.fileuploading.internal

/**
 * Implementations return either the S3 or the TDP variant, never both.
 */
interface CredentialsCreator {
  /**
   * Creates credentials for file uploads.
   *
   * Returns null upon failure.
   */
  suspend fun createVideoFileUploadCredentials(): Credentials?
}
