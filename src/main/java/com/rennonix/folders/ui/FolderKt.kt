/*
 * Builds a folder screen driven by a Mavericks view model that is keyed by the folder id. The
 * screen reads two slices of the view model state: the folder's async load state and a pending
 * snackbar message. The load state is turned into the shared Result type, and a `when` picks a
 * loading, content or error layout; each of these starts with the same back button. The snackbar
 * message is shown once, and only after it finishes is the state updated through the view model.
 * Small helper composables build the header card, folder label, avatar row, empty view and back
 * button.
 */
package com.rennonix.folders.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.LifecycleOwner
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.rennonix.analytics.FolderSource
import com.rennonix.android.R
import com.rennonix.common.FolderId
import com.rennonix.commonnav.FolderNavArgs
import com.rennonix.commonui.AvatarImage
import com.rennonix.commonui.ErrorPage
import com.rennonix.commonui.InfoBlock
import com.rennonix.commonui.LocalAppColors
import com.rennonix.commonui.LocalAppTypography
import com.rennonix.commonui.Result
import com.rennonix.commonui.ShimmerContainer
import com.rennonix.permissions.PermissionRequester
import com.rennonix.permissions.rememberManifestPermissionsRequester
import com.rennonix.videoslist.ShimmerListItem
import com.rennonix.videoslist.VideosList
import kotlinx.coroutines.launch

/**
 * The view model key is the folder id's string, so each folder id gets its own view model instance
 * inside the lifecycle scope, and opening another folder does not reuse this one's state.
 * FolderNavArgs carries the id in as the view model's arguments.
 */
@Composable
internal fun Folder(
    folderId: FolderId,
    scope: LifecycleOwner = LocalLifecycleOwner.current,
    viewModel: FolderViewModel = mavericksViewModel(
        scope,
        keyFactory = { folderId.string },
        argsFactory = { FolderNavArgs(folderId) },
    ),
    permissionsRequester: PermissionRequester = rememberManifestPermissionsRequester(),
    onFolderTapped: (folderId: FolderId) -> Unit,
    onVideoTapped: (videoId: String, continueOptionState: Int) -> Unit,
    copyToClipboard: (String, Int) -> Unit,
    showUrlShareSheet: (shareUrl: String) -> Unit,
    onGoBackTapped: () -> Unit,
) {
    // Collecting a single property means this value changes only when that property changes, not
    // on every state update.
    val folderViewState by viewModel.collectAsState(FolderState::folderViewState)
    // Null means there is no message to show.
    val snackbarMessage by viewModel.collectAsState(FolderState::snackbarMessage)
    // Remembered so the snackbar host, and any snackbar it is showing, survives recomposition. A
    // new host on each pass would drop the visible message.
    val snackbarHostState = remember { SnackbarHostState() }

    // Maps the Mavericks async state to the shared UI result type.
    val folderAsyncResult = when (val async = folderViewState) {
        is Uninitialized -> Result.Idle
        is Loading -> Result.Loading
        is Success -> Result.Success(async())
        is Fail -> Result.Failure(async.error)
    }

    // Keyed on the message, so a new message cancels the previous effect and starts again. An
    // unchanged message does not run it a second time.
    LaunchedEffect(snackbarMessage) {
        val message = snackbarMessage ?: return@LaunchedEffect
        // showSnackbar suspends until the snackbar is dismissed or times out. Because of that, the
        // state update below runs only after the message has left the screen.
        launch {
            snackbarHostState.showSnackbar(message)
            viewModel.updateState(ClearMessageLambda)
        }
    }

    // systemBarsPadding comes before background, so the background fills only the area inside the
    // system bar insets.
    Scaffold(
        modifier = Modifier
            .systemBarsPadding()
            .background(
                LocalAppColors.current.backgroundPrimary
            )
            .fillMaxSize(),
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddingValues ->
        when (folderAsyncResult) {
            // Idle draws nothing inside the scaffold.
            Result.Idle -> Unit
            // The loading layout follows the success layout (back button, header, spacer, divider,
            // list) so the content lines up when data arrives.
            Result.Loading -> Column(
                modifier = Modifier.padding(paddingValues)
            ) {
                BackButton(
                    modifier = Modifier.padding(
                        horizontal = 24.dp,
                        vertical = 16.dp,
                    ),
                    onClick = onGoBackTapped
                )
                // Stands in for InfoCard while loading, with the same horizontal padding.
                InfoCardPlaceholder(
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                HorizontalDivider(color = LocalAppColors.current.divider)
                // A shimmer row stands in for the video list.
                ShimmerListItem()
            }
            is Result.Success -> {
                // The Success branch smart-casts folderAsyncResult, so value is the state produced
                // by the view model.
                val state = folderAsyncResult.value
                Column(
                    modifier = Modifier.padding(paddingValues)
                ) {
                    BackButton(
                        modifier = Modifier.padding(
                            horizontal = 24.dp,
                            vertical = 16.dp,
                        ),
                        onClick = onGoBackTapped
                    )

                    // The owner avatar URL may be null and is passed through unchanged to
                    // AvatarHeader.
                    InfoCard(
                        modifier = Modifier.padding(horizontal = 24.dp),
                        name = state.name,
                        ownerDisplayName = state.ownerDisplayName,
                        ownerAvatarUrl = state.ownerAvatarUrl,
                        info = state.info,
                    )

                    Spacer(modifier = Modifier.height(16.dp))
                    HorizontalDivider(color = LocalAppColors.current.divider)

                    // An empty contents list shows the empty-folder block instead of an empty
                    // VideosList.
                    if (state.contents.isEmpty()) {
                        EmptyFolderView()
                    } else {
                        // Each callback is remembered per input, so VideosList receives the same
                        // instances across recompositions. The clipboard callback always pairs the
                        // link with the link-copied message. Export asks for the storage permission
                        // first; the other card actions run on the view model scope.
                        VideosList(
                            contents = state.contents,
                            onFolderTapped = onFolderTapped,
                            onVideoTapped = onVideoTapped,
                            onCopyLinkTapped = remember(copyToClipboard) { CopyVideoLinkLambda(copyToClipboard) },
                            onShareTapped = remember(showUrlShareSheet, viewModel) { ShareSheetLambda(showUrlShareSheet, viewModel) },
                            onSaveTitle = remember(viewModel) { UpdateVideoTitleReference(viewModel) },
                            onOfflineTapped = remember(viewModel) { SetOfflineReference(viewModel) },
                            onRemoveFromWatchLaterTapped = remember(viewModel) { RemoveFromWatchLaterReference(viewModel) },
                            onExportTapped = remember(permissionsRequester, viewModel) {
                                RequestStoragePermissionLambda(permissionsRequester, viewModel)
                            },
                            onDeleteConfirmed = remember(viewModel) { FolderStringActionReference(viewModel) },
                            folderTappedSource = FolderSource.PARENT_FOLDER,
                        )
                    }
                }
            }
            is Result.Failure -> Column(
                modifier = Modifier.padding(paddingValues)
            ) {
                // Built the same way as in the other branches, so going back works the same
                // whatever the load state.
                BackButton(
                    modifier = Modifier.padding(
                        horizontal = 24.dp,
                        vertical = 16.dp,
                    ),
                    onClick = onGoBackTapped
                )
                // Retry fetches the folder again, and the back button above stays usable while on
                // the error page.
                ErrorPage(
                    titleId = R.string.unable_to_load_folder_contents_title,
                    errorMessageId = R.string.unable_to_load_videos_error_message,
                    psTextId = R.string.unable_to_load_videos_ps,
                    onReload = remember(viewModel) { FetchFolderReference(viewModel) },
                )
            }
            else -> Unit
        }
    }
}

/**
 * Draws a 14dp folder icon, a 6dp gap and the text, both in the secondary text colour. The icon
 * has no content description, so accessibility services read only the text.
 */
@Composable
internal fun FolderLabel(
    text: String
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_folder),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = LocalAppColors.current.textSecondary
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = text,
            style = LocalAppTypography.current.sBold.copy(
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp,
            )
        )
    }
}

/**
 * The Box has no content, so its size comes entirely from the modifier the caller passes.
 */
@Composable
internal fun InfoCardPlaceholder(
    modifier: Modifier
) {
    ShimmerContainer {
        Box(modifier = modifier)
    }
}

/**
 * Stacks the owner row, an 8dp gap, the folder name, another 8dp gap and the folder label. The
 * name stops at three lines; with no overflow setting, longer text is clipped.
 */
@Composable
internal fun InfoCard(
    modifier: Modifier,
    name: String,
    ownerDisplayName: String,
    ownerAvatarUrl: String?,
    info: String,
) {
    Column(
        modifier = modifier
    ) {
        AvatarHeader(ownerAvatarUrl, ownerDisplayName)

        Spacer(
            modifier = Modifier.height(8.dp)
        )

        Text(
            text = name,
            maxLines = 3,
            style = LocalAppTypography.current.xxlBold.copy(
                color = LocalAppColors.current.textPrimary,
                fontSize = 22.sp,
            ),
        )

        Spacer(
            modifier = Modifier.height(8.dp)
        )

        FolderLabel(text = info)
    }
}

/**
 * Uses the shared InfoBlock with the empty-videos icon and the empty-folder title and subtitle
 * strings.
 */
@Composable
internal fun EmptyFolderView() {
    InfoBlock(
        icon = R.drawable.ic_empty_videos,
        title = stringResource(R.string.empty_folder_view_title),
        subtitle = stringResource(R.string.empty_folder_view_subtitle),
    )
}

/**
 * Shows a 24dp avatar, an 8dp gap and the owner name. The nullable URL goes to AvatarImage as is,
 * so what a missing avatar looks like is up to AvatarImage.
 */
@Composable
internal fun AvatarHeader(avatarUrl: String?, name: String) {
    Row {
        AvatarImage(avatarUrl, Modifier.size(24.dp), null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = name,
            style = LocalAppTypography.current.mBold.copy(
                color = LocalAppColors.current.textSecondary,
                fontSize = 14.sp,
            ),
        )
    }
}

/**
 * The outer row fills the width only for layout. Only the inner row is clickable, so the tap
 * target covers just the icon and the "back" text.
 */
@Composable
internal fun BackButton(
    modifier: Modifier,
    onClick: () -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.clickable(
                onClick = onClick
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the width is fixed at 11dp; the height comes from the drawable. There is no
            // content description because the text beside it names the action.
            Icon(
                painter = painterResource(id = R.drawable.ic_go_back),
                contentDescription = null,
                modifier = Modifier.width(11.dp),
                tint = LocalAppColors.current.iconPrimary
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.back),
                style = LocalAppTypography.current.mBold.copy(
                    color = LocalAppColors.current.textSecondary,
                    fontSize = 15.sp,
                ),
            )
        }
    }
}
