/*
 * Lets through only the state changes whose new state isTerminalState reports as terminal and
 * drops the rest, so the mapping stage after it receives no intermediate states.
 */
package com.rennonix.fileuploading.internal.aws

import com.rennonix.fileuploading.internal.TransferEvent
import com.rennonix.fileuploading.internal.isTerminalState
import kotlinx.coroutines.flow.FlowCollector

internal class TerminalStateFilter(
    private val upstream: FlowCollector<TransferEvent.TransferStateChanged>
) : FlowCollector<TransferEvent.TransferStateChanged> {

    override suspend fun emit(value: TransferEvent.TransferStateChanged) {
        if (value.newState.isTerminalState()) {
            upstream.emit(value)
        }
    }
}
