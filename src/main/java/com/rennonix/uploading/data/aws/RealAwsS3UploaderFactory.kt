/*
 * Creates an uploader for a given low-level S3 client. Every uploader it makes shares the one
 * network monitor the factory was built with.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.services.s3.internal.S3DirectSpi
import com.rennonix.commonnet.NetworkMonitor

internal class RealAwsS3UploaderFactory(
  private val networkManager: NetworkMonitor
) : S3UploaderFactory {
  override fun createUploader(awsS3Client: S3DirectSpi): RealAwsS3Uploader {
    return RealAwsS3Uploader(awsS3Client, networkManager)
  }
}
