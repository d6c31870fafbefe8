/*
 * Draws one pending-upload row from a PendingUploadViewState: a status icon, a title and status
 * line, optional cancel and retry buttons, and a thin progress bar underneath.
 * PendingUploadContent reads the state, builds the status text and passes flags down to the
 * smaller composables. Button taps become calls to the caller's onRetry or onCancel with the row's
 * id and upload type. No state is kept here, so each recomposition redraws from the state passed
 * in.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import java.util.UUID

/**
 * The callbacks are never called directly here; they are bound to the row's id and upload type
 * only when the buttons are shown.
 */
@Composable
fun PendingUploadContent(
    viewState: PendingUploadViewState,
    onRetry: (UUID, PendingUploadViewState.UploadType) -> Unit,
    onCancel: (UUID, PendingUploadViewState.UploadType) -> Unit,
) {
    val isRetryButtonEnabled = viewState.isRetryButtonEnabled
    val percentageCompleted = viewState.percentageCompleted
    val statusMessage = viewState.statusMessage
    val uploadInProgressOrNotStarted = viewState.inProgressOrNotStarted
    // While in progress or not started, the percentage is appended, so status "Uploading" at 45
    // gives "Uploading · 45%"; otherwise only the status message is shown.
    val combinedStatusMessage =
        if (uploadInProgressOrNotStarted) "$statusMessage · $percentageCompleted%" else statusMessage

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 gives the icon and texts whatever width the buttons leave, so a long title
            // is cut with an ellipsis instead of pushing the buttons out of the row.
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                UploadStatusIcon(uploadInProgressOrNotStarted)
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Text(
                        text = viewState.title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = LocalTypography.current.sMedium
                    )
                    Text(
                        text = combinedStatusMessage,
                        color = LocalColors.current.colorSlot12,
                        style = LocalTypography.current.sMedium,
                    )
                }
            }
            // When this is false, neither the spacer nor the buttons are composed, so the row
            // offers no way to retry or cancel.
            if (viewState.showRetryCancelButtons) {
                Spacer(modifier = Modifier.width(4.dp))
                RetryCancelButtons(
                    onRetry = { onRetry(viewState.id, viewState.uploadType) },
                    onCancel = { onCancel(viewState.id, viewState.uploadType) },
                    isRetryButtonEnabled = isRetryButtonEnabled
                )
            }
        }
        // This sits below the padded row, so the bar spans the full width without the 16 dp inset.
        UploadProgressIndicator(percentageCompleted, isRetryButtonEnabled)
    }
}

/**
 * Shows one image for in progress or not started and another for every other state, with no
 * content description.
 */
@Composable
fun UploadStatusIcon(uploadInProgressOrNotStarted: Boolean) {
    Image(
        painter = painterResource(
            id = if (uploadInProgressOrNotStarted) {
                R.drawable.ic_upload_in_progress_thumb
            } else {
                R.drawable.ic_upload_failed_thumb
            }
        ),
        contentDescription = null
    )
}

@Composable
fun RetryCancelButtons(
    onRetry: () -> Unit,
    onCancel: () -> Unit,
    isRetryButtonEnabled: Boolean,
) {
    Row {
        // Cancel is always enabled; only the retry button follows isRetryButtonEnabled.
        IconButton(
            onClick = onCancel,
            modifier = Modifier.size(40.dp),
            content = MyLibraryComposables2.CancelIcon
        )
        IconButton(
            onClick = onRetry,
            modifier = Modifier.size(40.dp),
            enabled = isRetryButtonEnabled,
        ) {
            // Tint Unspecified keeps the drawable's own colours, so a separate drawable is used to
            // show the disabled state.
            Icon(
                painter = painterResource(
                    id = if (isRetryButtonEnabled) R.drawable.ic_retry else R.drawable.ic_retry_disabled
                ),
                contentDescription = stringResource(R.string.retry_upload),
                tint = Color.Unspecified
            )
        }
    }
}

@Composable
fun UploadProgressIndicator(
    uploadProgress: Int,
    isRetryButtonEnabled: Boolean,
) {
    // While retry is enabled, the bar is drawn empty instead of at the last percentage.
    if (isRetryButtonEnabled) {
        LinearProgressIndicator(
            progress = { 0.0F },
            modifier = Modifier
                .fillMaxWidth()
                .height(2.dp)
        )
    } else {
        // Scales the percentage to the 0 to 1 fraction the indicator takes, so 45 becomes 0.45.
        val progress = uploadProgress / 100f
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth(fraction = 1.0f)
                .height(2.dp)
        )
    }
}
