/*
 * Forwards each progress event's total and current byte counts to a callback and ignores every
 * other kind of event.
 */
package com.rennonix.fileuploading.internal.aws

import com.rennonix.fileuploading.internal.TransferEvent

internal class ProgressUpdatesCollector(
    private val setTotalAndCompletedBytes: suspend (total: Long, completed: Long) -> Unit
) {

    /**
     * It is used as an onEach step, so the callback runs before later collectors see the same
     * event.
     */
    suspend operator fun invoke(event: TransferEvent) {
        when (event) {
            is TransferEvent.TransferProgress -> setTotalAndCompletedBytes(event.total, event.current)
            else -> Unit
        }
    }
}
