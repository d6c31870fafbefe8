package com.rennonix.fileuploading.internal

import com.amazonaws.auth.BasicSessionCredentials
import com.rennonix.tokenstorage.TdpToken
import app.db.dao.TdpCredential

/**
 * One variant per request: TDP when the response has object store info, otherwise S3.
 */
sealed class Credentials {
  /**
   * Credentials for S3 file uploads.
   * @param basicSessionCredentials: The credentials for S3
   * @param timestamp: The timestamp returned with the credentials
   */
  data class S3Credentials(
    val basicSessionCredentials: BasicSessionCredentials,
    val timestamp: String?,
  ) : Credentials()

  /**
   * Credentials for TDP file uploads.
   * @param tdpToken: The token for TDP
   * @param tdpCredential: The credential for TDP
   */
  data class TdpCredentials(
    val tdpToken: TdpToken,
    val tdpCredential: TdpCredential,
  ) : Credentials()
}
