/*
 * Declares how the uploader obtains an S3 client built from temporary session credentials.
 */
package com.rennonix.fileuploading.internal.aws

import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.services.s3.AmazonS3Client

internal interface AwsS3ClientFactory {
    fun createClient(awsCredentials: BasicSessionCredentials): AmazonS3Client
}
