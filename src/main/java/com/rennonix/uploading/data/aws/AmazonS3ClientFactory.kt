/*
 * Builds an S3 client from temporary session credentials, so that callers do not have to configure
 * one themselves.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.s3.AmazonS3Client

internal interface AmazonS3ClientFactory {
  fun createClient(credentials: BasicSessionCredentials): AmazonS3Client
}
