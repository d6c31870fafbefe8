/*
 * Contract for wrapping a low-level S3 client in an uploader.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.services.s3.internal.S3DirectSpi

public interface S3UploaderFactory {
  public fun createUploader(awsS3Client: S3DirectSpi): RealAwsS3Uploader
}
