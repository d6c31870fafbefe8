/*
 * Runs an S3 upload as a flow of transfer events and reduces it to a single command. Each event
 * first feeds byte progress to the caller, then passes through a state filter, a terminal-state
 * filter and a mapper, and the first mapped command ends collection. Cancellation and exceptions
 * are caught and mapped to commands as well, so no Exception escapes upload.
 */
package com.rennonix.fileuploading.internal.aws

import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.rennonix.fileuploading.internal.TransferEvent
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import com.rennonix.fileuploading.internal.uploadFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber
import java.io.InputStream
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException

internal class TransferUtilityUploader(
    private val transferUtility: TransferUtility
) : TransferUploader {

    /**
     * Logs the id and asks the TransferUtility to cancel that transfer. The coroutine that is
     * waiting in upload is not cancelled from here.
     */
    override fun cancel(id: Int) {
        Timber.i("Canceling upload: $id")
        transferUtility.cancel(id)
    }

    override suspend fun upload(
        bucket: String,
        key: String,
        inputStream: InputStream,
        onTransferIdAvailable: suspend (id: Int) -> Unit,
        onTotalAndCompletedBytes: suspend (total: Long, completed: Long) -> Unit
    ): UploadCommand {
        // The onTransferIdAvailable callback goes to uploadFlow, and the progress callback is
        // applied inside collectStates. The result is the command for the first terminal state.
        return try {
            transferUtility.uploadFlow(bucket, key, inputStream, onTransferIdAvailable).collectStates(key, onTotalAndCompletedBytes)
        } catch (e: CancellationException) {
            Timber.i("Upload was cancelled")
            UploadCommand.UploadIdle
        } catch (e: Exception) {
            when {
                // Only the direct cause is checked. A SocketTimeoutException wrapped by the thrown
                // exception gives a limited retry, while one thrown bare or nested deeper falls to
                // the custom retry branch.
                e.cause is SocketTimeoutException -> {
                    Timber.i("Upload failed due to no network")
                    UploadCommand.UploadResult(UploadRetryPolicy.LimitedRetry)
                }
                else -> {
                    Timber.i("Upload failed")
                    UploadCommand.UploadResult(CustomRetryFallback.value)
                }
            }
        }
    }

    /**
     * The getter builds a new CustomRetry(false) on each read.
     */
    private object CustomRetryFallback {
        val value: UploadRetryPolicy get() = UploadRetryPolicy.CustomRetry(false)
    }

    private companion object {
        // Reports progress and returns the command for the first terminal state change.
        private suspend fun Flow<TransferEvent>.collectStates(
            key: String,
            onTotalAndCompletedBytes: suspend (total: Long, completed: Long) -> Unit
        ): UploadCommand {
            // onEach runs the progress callback for every event, including the state changes that
            // later stages consume. For example, the events progress(100, 40) and then COMPLETED
            // call the callback with (100, 40) before UploadKey(key) is produced.
            val progressUpdates = onEach(ProgressUpdatesCollector(onTotalAndCompletedBytes)::invoke)
            val stateUpdates = flow<TransferEvent.TransferStateChanged> {
                progressUpdates.collect(StateUpdateFilter(this))
            }
            val terminalStateChanges = flow<TransferEvent.TransferStateChanged> {
                stateUpdates.collect(TerminalStateFilter(this))
            }
            // first() takes the first command and then cancels collection of the whole chain. If
            // the event flow completes without reaching a terminal state, first() throws
            // NoSuchElementException, and upload maps that to CustomRetry(false).
            return flow<UploadCommand> {
                terminalStateChanges.collect(MappedTransferStateFlow(this, key))
            }.first()
        }
    }
}
