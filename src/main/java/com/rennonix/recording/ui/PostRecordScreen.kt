/*
 * Builds the screen shown after a recording ends: a top bar with delete and done buttons, a video
 * preview, a title and summary area, and a row of four share buttons. PostRecordScreen reads each
 * field from a Mavericks view model keyed by the recording session id and passes plain values and
 * callbacks into PostRecordContent, which never sees the view model. User actions return either as
 * view-model method references or as calls to the share and close lambdas the host supplies. Every
 * share action goes through shareUrlOrToast, so while no share URL exists the user gets a short
 * toast instead. Summary editing happens in a bottom sheet whose text stays local until the user
 * saves.
 */
package com.rennonix.recording.ui

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import androidx.compose.material3.ExperimentalMaterial3Api
import com.rennonix.android.R
import com.rennonix.commonui.ConfirmDialog
import com.rennonix.commonui.InlineEditableText
import com.rennonix.commonui.LocalLoomColors
import com.rennonix.commonui.LocalLoomTypography
import com.rennonix.commonui.LoomDarkTheme
import com.rennonix.commonui.ModalBottomSheet
import com.rennonix.commonui.LoomTheme

import coil.compose.LocalImageLoader

import java.util.UUID

/**
 * Connects the view model to the stateless content. The view-model key embeds recordingSessionId,
 * so each distinct session id maps to its own key within the given lifecycle owner, and
 * argsFactory hands that same id to the view model. The function parameters are the host's share
 * and close actions; this function only decides when to call them and with which values.
 */
@Composable
fun PostRecordScreen(
    recordingSessionId: UUID,
    scope: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: PostRecordViewModel = mavericksViewModel<PostRecordViewModel, PostRecordScreenViewState>(
        scope = scope,
        keyFactory = { "recording-session-$recordingSessionId" },
        argsFactory = { recordingSessionId },
    ),
    copyToClipboard: (String, Int) -> Unit,
    showShareUrlSheet: (String) -> Unit,
    sendEmail: (List<String>, String, String) -> Unit,
    sendTextMessage: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Each field is collected on its own through a property selector, so each local value changes
    // only when that one field changes.
    val previewUrl by viewModel.collectAsState(PostRecordScreenViewState::previewFile)
    val shareUrl by viewModel.collectAsState(PostRecordScreenViewState::shareUrl)
    val title by viewModel.collectAsState(PostRecordScreenViewState::title)
    val isEditingTitle by viewModel.collectAsState(PostRecordScreenViewState::isEditingTitle)
    val summary by viewModel.collectAsState(PostRecordScreenViewState::summary)
    val isEditingSummary by viewModel.collectAsState(PostRecordScreenViewState::isEditingSummary)
    val toastMessage by viewModel.collectAsState(PostRecordScreenViewState::toastMessage)
    val showDeleteConfirmation by viewModel.collectAsState(PostRecordScreenViewState::showDeleteRecordingConfirmationDialog)
    val isAutoContextLoading by viewModel.collectAsState(PostRecordScreenViewState::isAutoContextLoading)

    // The string is parsed into a Uri only when previewUrl changes, because remember is keyed on
    // it; recompositions for other fields reuse the parsed value. A null previewUrl gives a null
    // Uri, which VideoPreview passes to the image loader as is.
    val previewUri by remember(previewUrl) {
        mutableStateOf(previewUrl?.let { Uri.parse(it) })
    }

    val context = LocalContext.current

    // The effect restarts whenever toastMessage changes. A null message does nothing; a non-null
    // one is shown as a long toast, and clearToastMessage is called only after the toast has been
    // shown.
    LaunchedEffect(toastMessage) {
        toastMessage?.let {
            Toast.makeText(context, it, Toast.LENGTH_LONG).show()
            viewModel.clearToastMessage()
        }
    }

    // Done calls clearRecordingState before onClose, so the view model is called before the host
    // leaves the screen. Delete does not close here; it only calls attemptToDeleteRecording, and
    // the dialog below handles the close.
    PostRecordContent(
        previewUri = previewUri,
        onDeleteTapped = viewModel::attemptToDeleteRecording,
        onDoneTapped = {
            viewModel.clearRecordingState()
            onClose()
        },
        onCopyLinkTapped = {
            context.shareUrlOrToast(shareUrl) { copyToClipboard(it, R.string.copy_link_button_caption) }
        },
        onEmailLinkTapped = {
            context.shareUrlOrToast(shareUrl) {
                // The email gets an empty recipient list, the localized share label as its second
                // argument and the share URL as its third; what those two strings become is up to
                // the host's sendEmail.
                sendEmail(emptyList(), context.getString(R.string.share_video_label), it)
            }
        },
        onMessageLinkTapped = { context.shareUrlOrToast(shareUrl, sendTextMessage) },
        onMoreTapped = { context.shareUrlOrToast(shareUrl, showShareUrlSheet) },
        title = title,
        startTitleEditing = viewModel::startTitleEditing,
        isEditingTitle = isEditingTitle,
        onTitleUpdated = viewModel::setTitle,
        onCancelTitleUpdate = viewModel::cancelTitleEditing,
        summary = summary,
        startSummaryEditing = viewModel::startSummaryEditing,
        isAutoContextLoading = isAutoContextLoading,
        onCloseAutoContextLoadingTapped = viewModel::cancelAutoContextLoading,
    )

    // The dialog is shown for as long as showDeleteRecordingConfirmationDialog is true. Confirm
    // deletes and then closes, in that order; dismiss calls hideDeleteRecordingConfirmation and
    // leaves the screen open.
    if (showDeleteConfirmation) {
        DeleteConfirmationDialog(
            onConfirm = {
                viewModel.deleteRecording()
                onClose()
            },
            onDismiss = { viewModel.hideDeleteRecordingConfirmation() }
        )
    }

    // The sheet stays in the composition for as long as isEditingSummary is true, so dismissing or
    // saving removes it only once the view model turns that flag off.
    if (isEditingSummary) {
        SummaryEditSheet(
            summary = summary,
            onDismiss = viewModel::cancelSummaryEditing,
            onSave = viewModel::setSummary
        )
    }
}

/**
 * A stateless layout: all data arrives as parameters and all actions leave through callbacks, so
 * it can be shown with fixed values. The ExperimentalLayoutApi opt-in is needed for
 * WindowInsets.isImeVisible.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PostRecordContent(
    previewUri: Uri? = null,
    onDeleteTapped: () -> Unit,
    onDoneTapped: () -> Unit,
    onCopyLinkTapped: () -> Unit,
    onEmailLinkTapped: () -> Unit,
    onMessageLinkTapped: () -> Unit,
    onMoreTapped: () -> Unit,
    title: String? = null,
    startTitleEditing: () -> Unit,
    isEditingTitle: Boolean,
    onTitleUpdated: (String) -> Unit,
    onCancelTitleUpdate: () -> Unit,
    summary: String? = null,
    startSummaryEditing: () -> Unit,
    isAutoContextLoading: Boolean,
    onCloseAutoContextLoadingTapped: () -> Unit,
) {
    Column(modifier = Modifier) {
        // The top bar, preview and details are placed inside LoomDarkTheme, while the share row
        // sits outside it under its own LoomTheme(false).
        LoomDarkTheme {
            ShareVideoSection(
                onDeleteTapped = onDeleteTapped,
                onDoneTapped = onDoneTapped,
                modifier = Modifier.statusBarsPadding()
            )

            // The preview is hidden while the keyboard is open to leave room for editing
            if (!WindowInsets.isImeVisible) {
                // The preview and the details below it both take weight 1, so with the keyboard
                // hidden they split the leftover column height evenly, for example 300dp each out
                // of 600dp. When the preview is removed, the details take the whole 600dp.
                VideoPreview(
                    modifier = Modifier.weight(1.0f),
                    uri = previewUri,
                    aspectRatio = 1.5f
                )
            }

            LoomTheme(false) {
                // While loading, the loader replaces the title and summary, so neither can be
                // edited until loading ends or is cancelled. It carries the same weight, so the
                // split of the column height does not change when the two are swapped.
                if (isAutoContextLoading) {
                    LoadingVideoDetails(
                        modifier = Modifier.weight(1.0f),
                        onCloseTapped = onCloseAutoContextLoadingTapped
                    )
                } else {
                    TitleAndSummarySection(
                        modifier = Modifier.weight(1.0f),
                        title = title,
                        startTitleEditing = startTitleEditing,
                        isEditingTitle = isEditingTitle,
                        onTitleUpdated = onTitleUpdated,
                        onCancelTitleUpdate = onCancelTitleUpdate,
                        summary = summary,
                        startSummaryEditing = startSummaryEditing,
                    )
                }
            }
        }

        // The share row has no weight, so it keeps its natural height at the bottom and the
        // weighted sections above shrink around it. navigationBarsPadding keeps the buttons clear
        // of the system navigation bar.
        LoomTheme(false) {
            ShareLinksRow(
                onCopyLinkTapped = onCopyLinkTapped,
                onEmailLinkTapped = onEmailLinkTapped,
                onMessageLinkTapped = onMessageLinkTapped,
                onMoreTapped = onMoreTapped,
                modifier = Modifier.navigationBarsPadding()
            )
        }
    }
}

/**
 * One row of the details area: an icon, a content slot and an optional chevron. The row becomes
 * clickable, and shows the chevron, only when both onClick and onClickLabel are given; if either
 * is null the row is inert, so a caller must pass both to make it tappable. icon,
 * contentDescription and onClickLabel are resource ids resolved here.
 */
@Composable
fun PostRecordVideoDetailsItem(
    icon: Int,
    contentDescription: Int,
    onClick: (() -> Unit)? = null,
    onClickLabel: Int? = null,
    content: @Composable BoxScope.() -> Unit,
) {
    val clickableModifier =
        if (onClick != null && onClickLabel != null) {
            // The label resource is looked up only in this branch, so a null onClickLabel is never
            // resolved.
            Modifier.clickable(onClickLabel = stringResource(id = onClickLabel), onClick = onClick)
        } else {
            Modifier
        }

    // mergeDescendants makes accessibility services treat the icon description and the content as
    // one node, and the click label from clickable is attached to that node.
    Row(
        modifier = clickableModifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 16.dp)
            .semantics(mergeDescendants = true) {},
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = contentDescription)
        )

        Spacer(modifier = Modifier.width(16.dp))

        // weight(1f) gives the content the width left after the icon, the spacer and the optional
        // chevron, so long text is cut off inside the slot instead of pushing the chevron off the
        // row.
        Box(modifier = Modifier.weight(1f)) {
            content()
        }

        // This uses the same condition as the click modifier, so the chevron appears exactly when
        // the row is tappable.
        if (onClick != null && onClickLabel != null) {
            Spacer(modifier = Modifier.width(16.dp))

            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null
            )
        }
    }
}

/**
 * A 68dp circle with a 1dp border, an icon inside and a caption below it. The whole column is the
 * click target, so tapping the caption also fires onTapped. The icon has no content description,
 * so the caption text is what describes the button.
 */
@Composable
fun ShareActionButton(
    @StringRes text: Int,
    @DrawableRes icon: Int,
    onTapped: () -> Unit,
) {
    val colors = LocalLoomColors.current
    Column(
        modifier = Modifier.clickable(onClick = onTapped),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier
                .size(68.dp)
                .border(1.dp, colors.border, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.iconTint
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Text(text = stringResource(id = text), style = LocalLoomTypography.current.label)
    }
}

/**
 * Shows the summary in the primary text color or, when it is null or empty, a localized prompt in
 * the secondary color. Tapping anywhere in the row calls startSummaryEditing. The text is limited
 * to two lines with an ellipsis, so a long summary is only seen in full in the edit sheet.
 */
@Composable
fun SummarySection(
    summary: String?,
    startSummaryEditing: () -> Unit,
) {
    PostRecordVideoDetailsItem(
        icon = R.drawable.ic_summary,
        contentDescription = R.string.summary_content_description,
        onClick = startSummaryEditing,
        onClickLabel = R.string.add_video_summary_click_label,
        content = {
            Column() {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(id = R.string.summary),
                    style = LocalLoomTypography.current.label
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text =
                        if (!summary.isNullOrEmpty()) {
                            summary
                        }
                        else {
                            stringResource(id = R.string.add_video_summary)
                        },
                    color =
                        if (!summary.isNullOrEmpty()) {
                            LocalLoomColors.current.textPrimary
                        }
                        else {
                            LocalLoomColors.current.textSecondary
                        },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = LocalLoomTypography.current.body,
                )
            }
        },
    )
}

/**
 * The column scrolls inside whatever height its weight gives it, so a multi-line title in edit
 * mode, or the small space left while the keyboard is open, does not clip the summary. The title
 * is edited over several lines because editModeSingleLine is false here.
 */
@Composable
fun TitleAndSummarySection(
    modifier: Modifier = Modifier,
    title: String? = null,
    startTitleEditing: () -> Unit,
    isEditingTitle: Boolean,
    onTitleUpdated: (String) -> Unit,
    onCancelTitleUpdate: () -> Unit,
    summary: String? = null,
    startSummaryEditing: () -> Unit,
) {
    val colors = LocalLoomColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.background)
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        ) {
            Text(
                text = stringResource(id = R.string.title),
                style = LocalLoomTypography.current.label
            )
            Spacer(modifier = Modifier.height(8.dp))
            EditableTitle(
                title = title,
                startTitleEditing = startTitleEditing,
                isEditingTitle = isEditingTitle,
                onTitleUpdated = onTitleUpdated,
                onCancelTitleUpdate = onCancelTitleUpdate,
                baseTitleTextStyle = LocalLoomTypography.current.title,
                editModeSingleLine = false
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The divider uses the border color, so it matches the outlines of the share buttons.
        HorizontalDivider(color = colors.border)
        SummarySection(
            summary = summary,
            startSummaryEditing = startSummaryEditing
        )
    }
}

/**
 * Draws the image loaded from uri, centered and sized from the box's own maxWidth at the given
 * width-to-height ratio; with the 1.5 passed by PostRecordContent and a 360dp wide box, the image
 * aims for 240dp tall. The background is applied before the padding, so the black color also fills
 * the 28dp gap under the image. zIndex(-1) draws the preview beneath its siblings in the column.
 */
@Composable
fun VideoPreview(
    modifier: Modifier = Modifier,
    uri: Uri?,
    backgroundColor: Color = Color.Black,
    aspectRatio: Float = 1.0f,
) {
    BoxWithConstraints(
        modifier = modifier
            .background(backgroundColor)
            .padding(bottom = 28.dp)
            .fillMaxWidth()
            .zIndex(-1f)
    ) {
        AsyncImage(
            model = uri,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .width(maxWidth)
                .aspectRatio(aspectRatio),
        )
    }
}

/**
 * SpaceBetween puts the first and last buttons against the 28dp padded edges and spreads the
 * remaining space evenly over the three gaps between the four buttons.
 */
@Composable
fun ShareLinksRow(
    onCopyLinkTapped: () -> Unit,
    onEmailLinkTapped: () -> Unit,
    onMessageLinkTapped: () -> Unit,
    onMoreTapped: () -> Unit,
    modifier: Modifier,
) {
    Row(
        modifier = modifier
            .background(LocalLoomColors.current.background)
            .fillMaxWidth()
            .padding(start = 28.dp, top = 16.dp, end = 28.dp, bottom = 32.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        ShareActionButton(
            text = R.string.copy_link_button_caption,
            icon = R.drawable.ic_copy_link,
            onTapped = onCopyLinkTapped
        )

        ShareActionButton(
            text = R.string.email_link_button_caption,
            icon = R.drawable.ic_email,
            onTapped = onEmailLinkTapped
        )

        ShareActionButton(
            text = R.string.message_link_button_caption,
            icon = R.drawable.ic_message,
            onTapped = onMessageLinkTapped
        )

        ShareActionButton(
            text = R.string.more_share_button_caption,
            icon = R.drawable.ic_share,
            onTapped = onMoreTapped
        )
    }
}

/**
 * The three children are placed in one Box by alignment rather than in a Row, so the label stays
 * centered on the bar whatever the widths of the delete and done buttons. The delete button uses
 * the bar's own background as its container color, so only its icon shows.
 */
@Composable
fun ShareVideoSection(
    onDeleteTapped: () -> Unit,
    onDoneTapped: () -> Unit,
    backgroundColor: Color = Color.Black,
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .heightIn(min = 36.dp)
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 16.dp),
    ) {
        Button(
            onClick = onDeleteTapped,
            modifier = Modifier.align(Alignment.CenterStart),
            colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        ) {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = stringResource(id = R.string.delete_recording_confirmation_delete)
            )
        }
        Text(
            text = stringResource(id = R.string.share_video_label),
            modifier = Modifier.align(Alignment.Center),
            color = LocalLoomColors.current.iconTint,
            style = LocalLoomTypography.current.header
        )
        // The done button uses the accent color with white content and 6dp vertical padding, and
        // it carries no content description for its check icon.
        Button(
            onClick = onDoneTapped,
            modifier = Modifier.align(Alignment.CenterEnd),
            colors = ButtonDefaults.buttonColors(
                containerColor = LocalLoomColors.current.accent,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp),
        ) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        }
    }
}

/**
 * Edits a local copy of the summary, starting with the cursor at the end; the view model sees the
 * text only when the check button passes it to onSave. The close button and any dismiss request
 * both call onDismiss, which discards the local edits.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SummaryEditSheet(summary: String?, onDismiss: () -> Unit, onSave: (String) -> Unit) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = Modifier.imePadding(),
        dragHandle = null
    ) {
        val focusRequester = remember { FocusRequester() }
        val keyboard = LocalSoftwareKeyboardController.current
        // remember has no key, so a change to summary from outside does not reset the text while
        // the sheet is open. The collapsed selection at the text length puts the cursor after the
        // last character, for example at 12 for a 12-character summary, or at 0 when summary is
        // null.
        var summaryText by remember {
            mutableStateOf(
                TextFieldValue( summary?: "", selection = TextRange(summary?.length?: 0) )
            )
        }
        Column(modifier = Modifier) {
            Box(modifier = Modifier.fillMaxWidth()) {
                TextButton(onClick = onDismiss, modifier = Modifier.align(Alignment.CenterStart)) {
                    Icon(imageVector = Icons.Filled.Close, contentDescription = null)
                }
                Text(
                    text = stringResource(id = R.string.edit_summary_header),
                    modifier = Modifier.align(Alignment.Center),
                    style = LocalLoomTypography.current.header
                )
                TextButton(
                    onClick = {onSave(summaryText.text)},
                    modifier = Modifier.align(Alignment.CenterEnd)
                ) {
                    Icon(imageVector = Icons.Filled.Check, contentDescription = null)
                }
            }
            // weight(1f) makes the field take all the height left in the sheet's column below the
            // header row.
            TextField(
                value = summaryText,
                onValueChange = { summaryText = it },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .focusRequester(focusRequester),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent
                )
            )
        }
        // SideEffect runs after the composition has been applied, by which time the focusRequester
        // modifier above is attached, so requestFocus has a target. It runs after every
        // recomposition of this content, which includes each edit, because summaryText is read
        // here.
        SideEffect {
            focusRequester.requestFocus()
            keyboard?.show()
        }
    }
}

/**
 * Shown in place of the title and summary while isAutoContextLoading is true; the close button in
 * the top end corner calls onCloseTapped. The logo drawable goes through rememberAsyncImagePainter
 * with the image loader from LocalImageLoader rather than painterResource, so how it is decoded
 * and drawn depends on how that loader is set up.
 */
@Composable
fun LoadingVideoDetails(
    modifier: Modifier,
    onCloseTapped: () -> Unit,
) {
    Box(modifier = modifier) {
        IconButton(onClick = onCloseTapped, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
        // fillMaxWidth(0.75f) limits the text to three quarters of the box width, for example
        // 270dp of 360dp, so the centered lines wrap before reaching the side where the close
        // button sits.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.75f)
                .align(Alignment.Center),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current).data(R.drawable.ic_logo_loader).build(),
                    imageLoader = LocalImageLoader.current
                ),
                contentDescription = stringResource(id = R.string.loading_video_details_content_description),
                modifier = Modifier.size(96.dp)
            )
            Text(
                text = stringResource(id = R.string.loading_video_details_title),
                style = LocalLoomTypography.current.title.copy(
                    color = LocalLoomColors.current.textPrimary,
                    textAlign = TextAlign.Center
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(id = R.string.loading_video_details_subtitle),
                style = LocalLoomTypography.current.body.copy(
                    color = LocalLoomColors.current.textPrimary,
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}

/**
 * Maps the four delete-prompt string resources onto ConfirmDialog. The confirm button uses the
 * same string resource as the delete icon's description in the top bar.
 */
@Composable
fun DeleteConfirmationDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    ConfirmDialog(
        onDismiss = onDismiss,
        onConfirm = onConfirm,
        title = R.string.delete_recording_confirmation_dialog_title,
        message = R.string.delete_recording_confirmation_dialog_message,
        dismissButtonTitle = R.string.delete_recording_confirmation_cancel,
        confirmButtonTitle = R.string.delete_recording_confirmation_delete
    )
}

/**
 * Adapts the nullable title state to InlineEditableText, where a null title shows as empty text
 * with the placeholder. A persisted empty title is treated as a cancel, so onTitleUpdated never
 * receives an empty string, while any non-empty text, even spaces only, is passed on. Read mode
 * always shows a single line.
 */
@Composable
fun EditableTitle(
    modifier: Modifier = Modifier,
    title: String? = null,
    startTitleEditing: () -> Unit,
    isEditingTitle: Boolean,
    onTitleUpdated: (String) -> Unit,
    onCancelTitleUpdate: () -> Unit,
    textAlign: TextAlign? = null,
    baseTitleTextStyle: TextStyle,
    editModeSingleLine: Boolean,
) {
    val colors = LocalLoomColors.current
    InlineEditableText(
        value = title ?: "",
        onClick = startTitleEditing,
        onClickLabel = stringResource(id = R.string.add_video_title_click_label),
        modifier = modifier,
        editing = isEditingTitle,
        onTextPersisted = { editedTitle ->
            if (editedTitle.isEmpty()) {
                onCancelTitleUpdate()
            } else {
                onTitleUpdated(editedTitle)
            } },
        onCancelEdit = onCancelTitleUpdate,
        readModeTextStyle = baseTitleTextStyle.copy(color = colors.textPrimary),
        readModePlaceholderTextStyle = baseTitleTextStyle.copy(color = colors.textSecondary),
        readModeMaxLines = 1,
        placeholderText = stringResource(R.string.add_video_title),
        readModeTextAlign = textAlign,
        editModeSingleLine = editModeSingleLine
    )
}

/**
 * Used by every share action. With a URL it calls onShare right away on the calling thread; with
 * null it shows a short toast from a string resource and onShare is not called. An empty but
 * non-null URL is still handed to onShare.
 */
fun Context.shareUrlOrToast(
    shareUrl: String?,
    onShare: (String) -> Unit,
) {
    if (shareUrl != null) {
        onShare(shareUrl)
    }
    else {
        Toast.makeText(this, resources.getText(R.string.action_unavailable_until_upload_begins_message), Toast.LENGTH_SHORT).show()
    }
}
