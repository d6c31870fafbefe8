/*
 * Builds a scrollable details sheet for one video: a title and creator header, a full-width
 * divider, a list of action rows, and a close button. The owner gets edit title, edit description,
 * optional export, share or copy link, and delete, which goes through a confirmation dialog. Other
 * viewers get optional offline and watch-later rows, optional export, share, and report. Every
 * tappable row is an ActionButton that joins an icon and a label into one clickable, merged
 * accessibility node. OfflineButton picks an ActionButton or a non-clickable ProgressButton from
 * the sync status. Apart from two dialog flags, the panel holds no state and hands every tap to
 * caller lambdas.
 */
package com.rennonix.videodetails.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.rennonix.android.R
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import com.rennonix.commonui.ConfirmDialog
import com.rennonix.commonui.ProgressDial
import com.rennonix.offline.manager.OfflineStatus
import com.rennonix.offline.ui.ShowSyncStatus

/**
 * The Boolean parameters only decide which rows appear, and each tap goes straight to the matching
 * lambda; avatarUrl may be null and is passed unchanged to CreatorInfo.
 */
@Suppress("LongMethod", "CyclomaticComplexMethod", "LongParameterList")
@Composable
fun VideoDetailsPanel(
    videoTitle: String,
    avatarUrl: String?,
    ownerDisplayName: String,
    createdAt: String,
    viewerIsOwner: Boolean,
    editTitle: () -> Unit,
    editDescription: () -> Unit,
    showExportButton: Boolean,
    exportVideo: () -> Unit,
    shareVideo: () -> Unit,
    copyShareLink: () -> Unit,
    deleteVideo: () -> Unit,
    showOfflineButton: Boolean,
    offlineSyncStatus: OfflineStatus?,
    onOfflineTapped: (add: Boolean) -> Unit,
    showWatchLaterButton: Boolean,
    isOnWatchLater: Boolean,
    onWatchLaterTapped: (add: Boolean) -> Unit,
    onReportButtonTapped: () -> Unit,
    onCloseButtonTapped: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps this flag across activity recreation, such as a rotation, so an open
    // delete dialog comes back afterwards.
    var showDeleteConfirmationDialog by rememberSaveable { ShowDialogStateInit() }
    // The outer column scrolls vertically, so the close button and lower rows stay reachable when
    // the sheet is shorter than its content.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // Only the header gets 16dp side padding; the divider below sits outside this column and
        // spans the full width.
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            Text(
                text = videoTitle,
                style = LocalTypography.current.lMedium,
            )
            Spacer(Modifier.height(12.dp))
            CreatorInfo(
                avatarUrl = avatarUrl,
                creatorName = ownerDisplayName,
                creationDate = createdAt,
            )
        }
        Spacer(Modifier.height(24.dp))
        HorizontalDivider(color = LocalColors.current.colorSlot16)
        Spacer(Modifier.height(12.dp))
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // Owners and other viewers see separate action sets; the export and share rows appear
            // in both branches with the same callbacks.
            if (viewerIsOwner) {
                ActionButton(
                    onClick = editTitle,
                    icon = R.drawable.ic_edit,
                    label = R.string.edit_title,
                    modifier = Modifier.fillMaxWidth(),
                )
                HorizontalDivider(color = LocalColors.current.colorSlot16)
                ActionButton(
                    onClick = editDescription,
                    icon = R.drawable.ic_edit_description,
                    label = R.string.edit_description,
                    modifier = Modifier.fillMaxWidth(),
                )
                HorizontalDivider(color = LocalColors.current.colorSlot16)
                // The export row and its trailing divider appear or vanish together, so hiding
                // export never leaves two dividers side by side.
                if (showExportButton) {
                    ActionButton(
                        onClick = exportVideo,
                        icon = R.drawable.ic_export,
                        label = R.string.export_to_device_content_description,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    HorizontalDivider(color = LocalColors.current.colorSlot16)
                }
                // Share and copy link share one row rather than taking two stacked rows.
                ShareButtons(shareVideo = shareVideo, copyShareLink = copyShareLink)
                HorizontalDivider(color = LocalColors.current.colorSlot16)
                // The delete row never calls deleteVideo itself; it only raises the flag, and the
                // dialog below makes the call.
                ActionButton(
                    onClick = { showDeleteConfirmationDialog = true },
                    icon = R.drawable.ic_action_bar_delete,
                    label = R.string.action_bar_tray_delete_video_label,
                    modifier = Modifier.fillMaxWidth(),
                    textColor = LocalColors.current.error,
                )
            } else { // not viewerIsOwner
                // OfflineButton chooses its own look from offlineSyncStatus; a null status gets
                // the same row as NotOffline.
                if (showOfflineButton) {
                    OfflineButton(
                        offlineSyncStatus = offlineSyncStatus,
                        onTapped = onOfflineTapped,
                    )
                    HorizontalDivider(color = LocalColors.current.colorSlot16)
                }
                if (showWatchLaterButton) {
                    // The row offers the opposite of the current state: a saved video gets a
                    // remove row that passes false, an unsaved one an add row that passes true.
                    if (isOnWatchLater) {
                        ActionButton(
                            onClick = { onWatchLaterTapped(false) },
                            icon = R.drawable.ic_action_bar_watch_later_added,
                            label = R.string.remove_from_watch_later_content_description,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    } else { // not isOnWatchLater
                        ActionButton(
                            onClick = { onWatchLaterTapped(true) },
                            icon = R.drawable.ic_action_bar_watch_later,
                            label = R.string.save_to_watch_later_content_description,
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    // One divider follows whichever watch-later row was drawn.
                    HorizontalDivider(color = LocalColors.current.colorSlot16)
                }
                if (showExportButton) {
                    ActionButton(
                        onClick = exportVideo,
                        icon = R.drawable.ic_export,
                        label = R.string.export_to_device_content_description,
                        modifier = Modifier.fillMaxWidth(),
                    )
                    HorizontalDivider(color = LocalColors.current.colorSlot16)
                }
                ShareButtons(shareVideo = shareVideo, copyShareLink = copyShareLink)
                HorizontalDivider(color = LocalColors.current.colorSlot16)

                // Report is the last row and uses the error color, as delete does in the owner
                // branch.
                ActionButton(
                    onClick = onReportButtonTapped,
                    icon = R.drawable.ic_error,
                    label = R.string.action_bar_report_label,
                    modifier = Modifier.fillMaxWidth(),
                    textColor = LocalColors.current.error,
                )
            }
        }
        Spacer(Modifier.height(12.dp))
        // The close button sits outside the padded column, so it spans the full sheet width with
        // its own container color.
        TextButton(
            onClick = onCloseButtonTapped,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(containerColor = LocalColors.current.colorSlot13),
        ) {
            Text(
                text = stringResource(R.string.close_button_content_description),
                style = LocalTypography.current.sBook,
            )
        }
    }
    // The dialog is emitted after the scrolling column, so it is not part of the scroll content;
    // onDismiss clears the flag, and onConfirm goes to deleteVideo.
    if (showDeleteConfirmationDialog) {
        ConfirmDialog(
            onDismiss = { showDeleteConfirmationDialog = false },
            onConfirm = deleteVideo,
            title = R.string.confirm_delete_video_title,
            message = R.string.confirm_delete_video_message,
            dismissButtonTitle = R.string.confirm_delete_video_cancel_button,
            confirmButtonTitle = R.string.confirm_delete_video_delete_button,
        )
    }
}

/**
 * The default textColor is read from LocalColors during composition; the same color also tints the
 * icon, so the icon and the label always match.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    icon: Int,
    label: Int,
    modifier: Modifier = Modifier,
    textColor: Color = LocalColors.current.getColorSlot10(),
) {
    // Order matters: the caller's modifier comes first, so fillMaxWidth or weight sizes the touch
    // target. clickable comes before padding, so the 12dp vertical padding is also tappable. The
    // merge joins the icon and text into one accessibility node.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = 12.dp)
            .semantics(mergeDescendants = true, properties = NoOpSemantics),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null because the merged label text already names the action.
        Icon(
            painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = textColor,
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(label),
            color = textColor,
            style = LocalTypography.current.sBook,
        )
    }
}

/**
 * Same layout as ActionButton, but with a dial instead of an icon and no click handler. progress
 * goes to ProgressDial unchanged, and null is the default.
 */
@Suppress("MagicNumber")
@Composable
fun ProgressButton(
    label: Int,
    progress: Float? = null,
) {
    // Without clickable this row ignores taps; the merge still reads the dial and label as one
    // node.
    Row(
        modifier = Modifier
            .padding(vertical = 12.dp)
            .semantics(mergeDescendants = true, properties = NoOpSemanticsLabel),
    ) {
        ProgressDial(
            modifier = Modifier.size(24.dp),
            progress = progress,
        )
        Spacer(Modifier.width(16.dp))
        Text(
            text = stringResource(label),
            style = LocalTypography.current.sBook,
        )
    }
}

/**
 * Maps the sync status to one row. Only Queued, Downloaded and Offline lead to the status dialog;
 * other states call onTapped directly or show progress.
 */
@Composable
fun OfflineButton(
    offlineSyncStatus: OfflineStatus?,
    onTapped: (add: Boolean) -> Unit,
) {
    // This flag uses plain remember, so unlike the delete flag it resets to false when the
    // activity is recreated.
    var showErrorDialog by remember { mutableStateOf(false) }
    // The Box carries the test tag without merging, so the inner row keeps its own merged node and
    // tests can still find whichever variant is shown.
    Box(modifier = Modifier.semantics(mergeDescendants = false, properties = OfflineButtonSemantics)) {
        // A null status and NotOffline both show the add row, which passes true.
        if (offlineSyncStatus == null || offlineSyncStatus == OfflineStatus.NotOffline) {
            ActionButton(
                onClick = { onTapped(true) },
                icon = R.drawable.ic_action_bar_offline,
                label = R.string.offline_button_content_description,
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (offlineSyncStatus is OfflineStatus.Failed) {
            ProgressButton(label = R.string.offline_button_content_description, progress = null)
        } else if (offlineSyncStatus is OfflineStatus.Syncing) {
            // Syncing drives the dial with its progress value; the Failed branch above passes null
            // instead.
            ProgressButton(label = R.string.offline_button_content_description, progress = offlineSyncStatus.progress)
        } else if (offlineSyncStatus is OfflineStatus.Removing) {
            // While Removing, a tap passes false.
            ActionButton(
                onClick = { onTapped(false) },
                icon = R.drawable.ic_action_bar_offline_synced,
                label = R.string.unoffline_button_content_description,
                modifier = Modifier.fillMaxWidth(),
            )
        } else if (offlineSyncStatus == OfflineStatus.Queued || offlineSyncStatus == OfflineStatus.Downloaded || offlineSyncStatus == OfflineStatus.Offline) {
            // For these three statuses a tap only opens the status dialog; a status that matches
            // no branch leaves the Box empty.
            ActionButton(
                onClick = { showErrorDialog = true },
                icon = R.drawable.ic_action_bar_offline_error,
                label = R.string.offline_button_error_content_description,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
    // The non-null check also lets offlineSyncStatus smart-cast for ShowSyncStatus; cancelDownload
    // routes to onTapped(false), the same path as removal.
    if (showErrorDialog && offlineSyncStatus != null) {
        ShowSyncStatus(
            status = offlineSyncStatus,
            dismiss = { showErrorDialog = false },
            cancelDownload = { onTapped(false) },
        )
    }
}

@Composable
fun ShareButtons(
    shareVideo: () -> Unit,
    copyShareLink: () -> Unit,
) {
    // Only the share button gets weight(1f), so it fills the remaining width, and the copy-link
    // button keeps its content width at the end of the row.
    Row {
        ActionButton(
            onClick = shareVideo,
            icon = R.drawable.ic_share,
            label = R.string.action_bar_share_to_label,
            modifier = Modifier.weight(1f),
        )
        ActionButton(
            onClick = copyShareLink,
            icon = R.drawable.ic_copy_link,
            label = R.string.action_bar_tray_copy_link_label,
        )
    }
}
