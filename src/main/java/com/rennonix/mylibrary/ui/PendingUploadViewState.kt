/*
 * Holds the precomputed values that one pending-upload row draws, plus the id and kind that are
 * passed back to the retry and cancel callbacks.
 */
package com.rennonix.mylibrary.ui

import java.util.UUID

data class PendingUploadViewState(
    val id: UUID,
    val title: String,
    val statusMessage: String,
    val percentageCompleted: Int,
    val showRetryCancelButtons: Boolean,
    val isRetryButtonEnabled: Boolean,
    val inProgressOrNotStarted: Boolean,
    val uploadType: UploadType
) {
    enum class UploadType {
        RECORDING,
        FILE
    }
}
