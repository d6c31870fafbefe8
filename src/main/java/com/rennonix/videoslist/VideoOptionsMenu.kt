/*
 * Shows a dropdown of actions for one video, plus a delete confirmation dialog and a title-editing
 * bottom sheet that it opens itself. The caller owns whether the menu is open, through expanded
 * and onDismissMenuRequest, and every item calls that dismiss callback before doing its own work.
 * Most items then forward straight to a caller callback. Edit title and delete instead set local
 * saveable flags, which compose the sheet or dialog beside the menu. Only confirming the dialog or
 * pressing save in the sheet reaches onDeleteConfirmed or onSaveTitle.
 */
package com.rennonix.videoslist

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.rennonix.android.R
import com.rennonix.commonui.ConfirmDialog
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LoomModalBottomSheet

/**
 * A sheet with one text field and a save button; it calls onDismiss when the sheet is dismissed
 * and onSave with the edited text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditTitleBottomSheet(
    title: String,
    onDismiss: () -> Unit,
    onSave: (String) -> Unit,
) {
    LoomModalBottomSheet(
        onDismissRequest = onDismiss,
        dragHandle = null,
    ) {
        // Remembered so the same requester that is attached to the text field is the one asked for
        // focus in the SideEffect below.
        val focusRequester = androidx.compose.runtime.remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Seeded once from title with the caret at the end, so "Demo" starts with TextRange(4)
            // and typing appends. Later changes to title do not reset it while the sheet stays
            // composed, and plain remember does not keep edits across activity recreation.
            var titleState by remember {
                mutableStateOf(
                    TextFieldValue(
                        text = title,
                        selection = TextRange(title.length),
                    ),
                )
            }
            OutlinedTextField(
                value = titleState,
                onValueChange = { titleState = it },
                modifier =
                    Modifier
                        .weight(1f)
                        .focusRequester(focusRequester),
            )

            // Passes the text exactly as typed, with no trimming, so an empty or blank title
            // reaches onSave unchanged.
            Button(
                onClick = { onSave(titleState.text) }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = "Save",
                )
            }
        }

        // Runs after every composition of the sheet content
        SideEffect {
            // Focus can only be requested once the field carrying focusRequester has been
            // composed, which is why this sits in a SideEffect rather than inline. Because it
            // reruns whenever this content recomposes, such as after edits to titleState, focus
            // and the keyboard are requested again each time.
            focusRequester.requestFocus()
            keyboardController?.show()
        }
    }
}

@Composable
fun VideoOptionsMenu(
    videoTitle: String,
    expanded: Boolean,
    onDismissMenuRequest: () -> Unit,
    onCopyLinkTapped: () -> Unit,
    onShareTapped: () -> Unit,
    showEditTitleOption: Boolean,
    onSaveTitle: (String) -> Unit,
    showRemoveFromWatchLaterOption: Boolean,
    onRemoveFromWatchLaterTapped: () -> Unit,
    onExportTapped: () -> Unit,
    onDeleteConfirmed: () -> Unit,
) {
    // These flags are saveable, so an open dialog or sheet survives configuration changes. They
    // stay true after the menu closes because the dialog and sheet are composed outside
    // DropdownMenu.
    var showDeleteConfirmationDialog by rememberSaveable { mutableStateOf(false) }
    var showEditTitleBottomSheet by rememberSaveable { mutableStateOf(false) }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissMenuRequest,
        containerColor = LocalLoomColors.current.surface,
    ) {
        VideoOptionsMenuItem(
            iconRes = R.drawable.ic_copy_link,
            labelRes = R.string.menu_copy_link_label,
            onClick = {
                onDismissMenuRequest()
                onCopyLinkTapped()
            },
        )
        VideoOptionsMenuItem(
            iconRes = R.drawable.ic_share,
            labelRes = R.string.menu_share_via_label,
            onClick = {
                onDismissMenuRequest()
                onShareTapped()
            },
        )
        // Optional items are left out of composition entirely rather than shown disabled.
        if (showEditTitleOption) {
            VideoOptionsMenuItem(
                iconRes = R.drawable.ic_edit,
                labelRes = R.string.menu_edit_title_label,
                onClick = {
                    onDismissMenuRequest()
                    showEditTitleBottomSheet = true
                },
            )
        }
        if (showRemoveFromWatchLaterOption) {
            VideoOptionsMenuItem(
                iconRes = R.drawable.ic_watch_later_remove,
                labelRes = R.string.menu_remove_from_watch_later_label,
                onClick = {
                    onDismissMenuRequest()
                    onRemoveFromWatchLaterTapped()
                },
            )
        }
        VideoOptionsMenuItem(
            iconRes = R.drawable.ic_export,
            labelRes = R.string.menu_export_label,
            onClick = {
                onDismissMenuRequest()
                onExportTapped()
            },
        )
        // Separates the destructive delete item, which uses the danger color, from the other
        // actions.
        HorizontalDivider()
        VideoOptionsMenuItem(
            iconRes = R.drawable.ic_delete,
            labelRes = R.string.menu_delete_video_label,
            color = LocalLoomColors.current.danger,
            onClick = {
                onDismissMenuRequest()
                showDeleteConfirmationDialog = true
            },
        )
    }

    // Both lambdas clear the flag, and only the second one also calls onDeleteConfirmed, after
    // hiding the dialog.
    if (showDeleteConfirmationDialog) {
        ConfirmDialog(
            { showDeleteConfirmationDialog = false },
            {
                showDeleteConfirmationDialog = false
                onDeleteConfirmed()
            },
            R.string.confirm_delete_video_title,
            R.string.confirm_delete_video_message,
            R.string.confirm_delete_video_cancel_button,
            R.string.confirm_delete_video_delete_button,
        )
    }

    if (showEditTitleBottomSheet) {
        // videoTitle is read when the sheet first composes, and saving closes the sheet before
        // forwarding the new title.
        EditTitleBottomSheet(
            title = videoTitle,
            onDismiss = { showEditTitleBottomSheet = false },
            onSave = { title ->
                showEditTitleBottomSheet = false
                onSaveTitle(title)
            },
        )
    }
}

/**
 * The label and the icon tint share one color, which defaults to the theme's primary text color.
 * The icon has no content description, since the label text already names the action.
 */
@Composable
fun VideoOptionsMenuItem(
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    color: Color = LocalLoomColors.current.textPrimary,
    onClick: () -> Unit,
) {
    DropdownMenuItem(
        text = {
            Text(
                text = stringResource(labelRes),
                color = color,
            )
        },
        onClick = onClick,
        leadingIcon = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                tint = color,
            )
        },
    )
}
