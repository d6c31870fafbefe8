/*
 * Adapts a TransferUtility upload into a cold Flow of TransferEvents. The upload starts only when
 * the flow is collected, and its id is handed to the caller. Listener callbacks then feed state
 * and progress events into the channel. A terminal state closes the flow normally, while an error
 * closes it with that exception. When collection ends, any unfinished transfer is cancelled.
 */
package com.rennonix.fileuploading.internal

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.UploadOptions
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.runInterruptible
import timber.log.Timber

/**
 * COMPLETED, FAILED and CANCELED end a transfer; every other state may still change.
 */
fun TransferState.isTerminalState() =
  this == TransferState.COMPLETED || this == TransferState.FAILED || this == TransferState.CANCELED

fun TransferUtility.uploadFlow(
  bucket: String,
  key: String,
  inputStream: InputStream,
  onTransferIdAvailable: suspend (Int) -> Unit,
): Flow<TransferEvent> {
  return callbackFlow {
    val uploadOptions = UploadOptions.builder().bucket(bucket).build()
    // Starting the upload blocks, so it runs on the IO dispatcher and can be interrupted if the
    // collector is cancelled.
    val transfer = runInterruptible(Dispatchers.IO) {
      upload(
        key,
        inputStream,
        uploadOptions,
      )
    }

    onTransferIdAvailable(transfer.id)
    Timber.d("[%d] Started upload for key %s", transfer.id, key)

    transfer.setTransferListener(
      object : TransferListener {
        override fun onStateChanged(id: Int, newState: TransferState) {
          Timber.d("[%d] onStateChange: newState: %s", id, newState)
          // Callbacks can still arrive after the flow has closed, so late state changes are
          // dropped.
          if (isClosedForSend) {
            Timber.d("[%d] Channel was already closed, ignoring.", id)
            return
          }
          trySendBlocking(TransferEvent.TransferStateChanged(id, newState))
          if (newState.isTerminalState()) {
            Timber.d("State was terminal closing the flow")
            close()
          }
        }

        override fun onProgressChanged(id: Int, total: Long, current: Long) {
          Timber.d("[%d] onProgressChanged: total: %d, current: %d", id, total, current)
          trySendBlocking(TransferEvent.TransferProgress(id, total, current))
        }

        override fun onError(id: Int, ex: Exception?) {
          Timber.i("Error during upload: %d, $ex", id)
          close(ex)
        }
      },
    )

    // The listener is attached only after the upload began, so a state already past WAITING is
    // emitted here once and closes the flow if it is terminal.
    if (transfer.state != TransferState.WAITING && !isClosedForSend) {
      trySendBlocking(TransferEvent.TransferStateChanged(transfer.id, transfer.state))
      if (transfer.state.isTerminalState()) {
        close()
      }
    }

    awaitClose {
      Timber.d("[%d] Tearing down", transfer.id)
      transfer.cleanTransferListener()

      if (!transfer.state.isTerminalState()) {
        Timber.d("[%d] Upload was still in progress, cancelling...", transfer.id)
        this@uploadFlow.cancel(transfer.id)
      }
    }
  }
}
