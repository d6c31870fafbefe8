/*
 * Contract for uploading one file to a bucket and key and reporting the result.
 */
package com.rennonix.uploading.data.aws

import com.rennonix.uploading.data.UploadResult
import java.io.File

public interface S3Uploader {
  public suspend fun upload(bucket: String, key: String, file: File): UploadResult
}
