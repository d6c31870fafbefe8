/*
 * Builds S3 clients from session credentials. The region comes from the S3TransferUtility section
 * of the AWS configuration, and transfer acceleration is enabled; when the current environment
 * names an upload endpoint, the client targets it with path-style access.
 */
package com.rennonix.uploading.data.aws

import android.content.Context
import app.config.Environments
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

internal class ConfiguredAmazonS3ClientFactory(
  private val context: Context
) : AmazonS3ClientFactory {
  override fun createClient(credentials: BasicSessionCredentials): AmazonS3Client {
    // Expects the AWS configuration to contain an S3TransferUtility object with a Region entry.
    val region = AWSConfiguration(context).optJsonObject("S3TransferUtility").getString("Region")
    return AmazonS3Client(credentials, RegionUtils.getRegion(region)).apply {
      // These accelerate options take effect only when no custom endpoint is set, because the
      // path-style options set below replace them.
      setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build())
      // A server whose settings name an S3-compatible store (a local one) is reached there, path-style.
      Environments.current.videoUploadS3Endpoint?.let { setEndpoint(it); setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build()) }
    }
  }
}
