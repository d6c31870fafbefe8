/*
 * Declares how an S3 client is wrapped into a TransferUtilityUploader.
 */
package com.rennonix.fileuploading.internal.aws

import com.amazonaws.services.s3.AmazonS3

internal interface TransferUtilityFactory {
    fun createTransferUtility(awsS3Client: AmazonS3): TransferUtilityUploader
}
