/*
 * Turns a transfer's final state into the command sent to the wrapped collector, and tags success
 * with the object key. It sits last in the chain of collectors built in TransferUtilityUploader,
 * so it sees only the state changes that the earlier filters let through.
 */
package com.rennonix.fileuploading.internal.aws

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.rennonix.fileuploading.internal.TransferEvent
import com.rennonix.fileuploading.internal.UploadCommand
import com.rennonix.fileuploading.internal.UploadRetryPolicy
import com.rennonix.fileuploading.internal.isTerminalState
import kotlinx.coroutines.flow.FlowCollector

internal class MappedTransferStateFlow(
    private val upstream: FlowCollector<UploadCommand>,
    private val key: String
) : FlowCollector<TransferEvent.TransferStateChanged> {

    override suspend fun emit(value: TransferEvent.TransferStateChanged) {
        val state = value.newState
        // Any other state fails here with IllegalArgumentException before anything is emitted
        // upstream.
        require(state.isTerminalState() || state == TransferState.WAITING_FOR_NETWORK)
        // Success carries the key, a failure gets a custom retry built with false, a cancellation
        // returns to idle, and a network wait gets a limited retry. A state that passes the check
        // but matches none of these throws IllegalStateException.
        val command = when (state) {
            TransferState.COMPLETED -> UploadCommand.UploadKey(key)
            TransferState.FAILED -> UploadCommand.UploadResult(UploadRetryPolicy.CustomRetry(false))
            TransferState.CANCELED -> UploadCommand.UploadIdle
            TransferState.WAITING_FOR_NETWORK -> UploadCommand.UploadResult(UploadRetryPolicy.LimitedRetry)
            else -> error("Unreachable")
        }
        upstream.emit(command)
    }
}
