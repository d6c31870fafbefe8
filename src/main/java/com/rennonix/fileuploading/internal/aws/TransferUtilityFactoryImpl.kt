/*
 * Builds a TransferUtilityUploader around a new TransferUtility for a given S3 client. Before
 * that, it makes sure the SDK's network loss handler is registered for connectivity broadcasts.
 * The registration flag lives in the companion object, so it is shared by every instance of this
 * factory in the process.
 */
package com.rennonix.fileuploading.internal.aws

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3
import java.util.concurrent.atomic.AtomicBoolean

internal class TransferUtilityFactoryImpl(
    private val applicationContext: Context
) : TransferUtilityFactory {

    override fun createTransferUtility(awsS3Client: AmazonS3): TransferUtilityUploader {
        // The handler is fetched on every call, although it is registered only on the first one.
        val networkChangeReceiver = TransferNetworkLossHandler.getInstance(applicationContext)
        // A connectivity receiver is registered once, on the first call, before the utility is built.
        if (receiverRegistered.compareAndSet(false, true)) {
            applicationContext.registerReceiver(networkChangeReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
        // Each call builds a fresh TransferUtility bound to the application context of the given
        // context.
        return TransferUtilityUploader(TransferUtility.builder().s3Client(awsS3Client).context(applicationContext.applicationContext).build())
    }

    private companion object {
        val receiverRegistered = AtomicBoolean(false)
    }
}
