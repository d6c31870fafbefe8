/*
 * Passes only state-change events on to the wrapped collector and drops all others, such as
 * progress events, so later stages see just a stream of state transitions.
 */
package com.rennonix.fileuploading.internal.aws

import com.rennonix.fileuploading.internal.TransferEvent
import kotlinx.coroutines.flow.FlowCollector

internal class StateUpdateFilter(
    private val upstream: FlowCollector<TransferEvent.TransferStateChanged>
) : FlowCollector<TransferEvent> {

    override suspend fun emit(value: TransferEvent) {
        when (value) {
            is TransferEvent.TransferStateChanged -> upstream.emit(value)
            else -> Unit
        }
    }
}
