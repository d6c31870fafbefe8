/*
 * Builds an S3 client for temporary session credentials and takes its region from the app's AWS
 * configuration. When the current environment names an endpoint, requests are sent to that
 * endpoint with path-style addressing.
 */
package com.rennonix.fileuploading.internal.aws

import android.content.Context
import app.config.Environments
import com.amazonaws.auth.BasicSessionCredentials
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions

internal class DefaultAwsS3ClientFactory(
    private val applicationContext: Context
) : AwsS3ClientFactory {

    override fun createClient(awsCredentials: BasicSessionCredentials): AmazonS3Client {
        val awsConfig = AWSConfiguration(applicationContext)
        // The region name is read from the Region field of the S3TransferUtility section of that
        // configuration.
        val region = RegionUtils.getRegion(awsConfig.optJsonObject("S3TransferUtility").getString("Region"))

        // Each call builds a new client with accelerate mode on. The options call below replaces
        // this whole options object, so when an endpoint is set, acceleration is off.
        return AmazonS3Client(awsCredentials, region)
            .apply { setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build()) }
            // A server whose settings name an S3-compatible store (a local one) is reached there, path-style.
            .apply { Environments.current.videoUploadS3Endpoint?.let { setEndpoint(it); setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build()) } }
    }
}
