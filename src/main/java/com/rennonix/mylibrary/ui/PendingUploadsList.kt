/*
 * Renders pending file and recording uploads as one lazy column once they have loaded. Failures
 * are logged, and nothing is drawn while idle or loading.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.rennonix.commonui.Result
import timber.log.Timber
import java.util.UUID

@Composable
fun PendingUploadsSection(
    pendingUploads: Result<Pair<List<PendingUploadViewState>, List<PendingUploadViewState>>>,
    onRetry: (UUID, PendingUploadViewState.UploadType) -> Unit,
    onCancel: (UUID, PendingUploadViewState.UploadType) -> Unit,
) {
    when (pendingUploads) {
        is Result.Success -> {
            // The first list's rows appear before the second's.
            val allPendingUploads = pendingUploads.value.first + pendingUploads.value.second
            LazyColumn {
                // With no keys, rows are identified by position. NullItemMapper returns null for
                // every row, so all rows share one content type.
                items(
                    count = allPendingUploads.size, key = null, contentType = { NullItemMapper(allPendingUploads[it]) }
                ) {
                    PendingUploadContent(allPendingUploads[it], onRetry, onCancel)
                }
            }
        }
        is Result.Failure -> Timber.e(pendingUploads.error, "Failed to retrieve pending uploads")
        Result.Idle, Result.Loading -> Unit
    }
}
