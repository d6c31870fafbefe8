/*
 * Builds the library screen: a header, a two-tab row and a pager whose pages show the user's own
 * videos or their folders. Each needed view model property is collected as its own Compose state.
 * The two pending-upload lists are converted from Async to Result and zipped into one value for
 * the uploads section. The tab row and the pager share one pager state, so the highlighted tab
 * follows the visible page. Most user actions arrive as callbacks, while reloads and paging launch
 * view model calls in the view model's scope.
 */
package com.rennonix.mylibrary.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.rennonix.analytics.FolderSource
import com.rennonix.analytics.ScreenSource
import com.rennonix.android.R
import com.airbnb.mvrx.compose.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.launch
import com.rennonix.common.FolderId
import com.rennonix.commonui.InfoBlock
import com.rennonix.commonui.LoomTheme
import com.rennonix.commonui.PagerTabs
import com.rennonix.commonui.Result
import com.rennonix.commonui.zip
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo
import com.rennonix.videoslist.VideosListScreen
import com.rennonix.videoslist.showVideos

@Composable
fun VideoTabsScreen(
    viewModel: MyLibraryViewModel,
    copyVideoLinkToClipboard: (String) -> Unit,
    onFolderCardTapped: (FolderId) -> Unit,
    onVideoCardTapped: (String, Int) -> Unit,
    onShareTapped: (ShareInfo) -> Unit,
    onSaveTitle: (String, String) -> Unit,
    onOfflineTapped: (videoId: String, isOffline: Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (videoId: String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
    onStartRecordingTapped: () -> Unit,
    uploadFile: () -> Unit,
    openAppSettings: () -> Unit,
    logTap: (String) -> Unit,
) {
    // Each property is read with `by`, so a change to any one of them recomposes this composable
    // with the new value.
    val pendingRecordingUploads by viewModel.collectAsState(MyLibraryState::pendingRecordingUploads)
    val pendingFileUploads by viewModel.collectAsState(MyLibraryState::pendingFileUploads)
    val videos by viewModel.collectAsState(MyLibraryState::videos)
    val folders by viewModel.collectAsState(MyLibraryState::folders)
    val canUpload by viewModel.collectAsState(MyLibraryState::canUpload)
    // Both lists must first be mapped from Async to Result, because zip pairs Result values. How a
    // loading or failed side affects the pair is decided inside zip.
    val uploadsUiState = zip(
        pendingRecordingUploads.toUiState(),
        pendingFileUploads.toUiState()
    )

    // This order fixes the page indices: page 0 is My Videos and page 1 is Folders. Both pageCount
    // and the when in the pager index into this list.
    val tabs = listOf(LibraryTab.MyVideosTab, LibraryTab.FoldersTab)

    val context = LocalContext.current

    Column {
        // pageCount is a lambda over tabs.size, so there are 2 pages. The state is remembered, so
        // the current page survives recomposition.
        val pagerState = rememberPagerState(pageCount = { tabs.size })

        LibraryScreen(
            canUpload = canUpload,
            onUploadFileTapped = uploadFile,
            onSettingsTapped = openAppSettings,
        )

        PagerTabs(pagerState) {
            // The remembered scope is handed to each tab's click action. Coroutines it launches
            // end when this tab row leaves composition.
            val coroutineScope = rememberCoroutineScope()
            // Selection compares currentPage with the tab's index. A swipe to page 1 therefore
            // highlights Folders with no extra bookkeeping.
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = PagerTapAction(
                        coroutineScope,
                        logTap,
                        title,
                        pagerState,
                        index
                    ),
                    text = { ScreenContentLambda(title)() },
                    selectedContentColor = LoomTheme.colorSlots.label
                )
            }
        }

        // The page index passed in is looked up in tabs, so the when below picks the content by
        // tab, not by raw number.
        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->

            when (tabs[page]) {
                LibraryTab.MyVideosTab -> {
                    Column {
                        // Pending uploads appear only on the My Videos tab, above the video list.
                        // Deleting or stopping an upload asks for confirmation first.
                        PendingUploadsSection(
                            uploadsUiState,
                            remember(viewModel) { UploadTypeDispatcher(viewModel) },
                            remember(context, viewModel) { UploadDeleteConfirmHandler(context, viewModel) },
                        )
                        // The remember(viewModel) keys rebuild a handler only when the view model
                        // instance changes, not on every recomposition. Loading more runs in
                        // viewModelScope, so it keeps going if this page is scrolled away.
                        showVideos(
                            modifier = Modifier.fillMaxSize(),
                            videos = videos,
                            onReload = remember(viewModel) { RetryUploadReference(viewModel) },
                            loadMoreVideos = { viewModel.viewModelScope.launch { viewModel.loadMoreVideos() } },
                            onVideoTapped = onVideoCardTapped,
                            screenSource = ScreenSource.MY_VIDEOS,
                            onCopyLinkTapped = copyVideoLinkToClipboard,
                            onShareTapped = onShareTapped,
                            onSaveTitle = onSaveTitle,
                            onOfflineTapped = onOfflineTapped,
                            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                            onExportTapped = onExportTapped,
                            onDeleteConfirmed = deleteVideo,
                            emptyView = { MyVideosEmptyView(onStartRecordingTapped) },
                        )
                    }
                }

                LibraryTab.FoldersTab -> {
                    // This page shares every video callback with My Videos. Only the folder tap,
                    // its analytics source, the reload (which refreshes folders) and the empty
                    // view differ.
                    VideosListScreen(
                        modifier = Modifier.fillMaxSize(),
                        contents = folders,
                        onReload = { viewModel.viewModelScope.launch { viewModel.refreshFolders() } },
                        onFolderTapped = onFolderCardTapped,
                        folderTappedSource = FolderSource.PERSONAL_FOLDERS,
                        onVideoTapped = onVideoCardTapped,
                        onCopyLinkTapped = copyVideoLinkToClipboard,
                        onShareTapped = onShareTapped,
                        onSaveTitle = onSaveTitle,
                        onOfflineTapped = onOfflineTapped,
                        onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                        onExportTapped = onExportTapped,
                        onDeleteConfirmed = deleteVideo,
                        emptyView = { FoldersEmptyView() },
                    )
                }
            }
        }
    }
}

/**
 * Passed to the folders list as its empty view; that list decides when it appears.
 */
@Composable
fun FoldersEmptyView() {
    InfoBlock(
        icon = R.drawable.ic_empty_videos,
        title = stringResource(R.string.folders_empty_view_title),
        subtitle = stringResource(R.string.folders_empty_view_subtitle)
    )
}

/**
 * Uses the same icon as the folders empty view, but adds a start-recording button wired to the
 * given callback.
 */
@Composable
fun MyVideosEmptyView(onStartRecordingTapped: () -> Unit) {
    InfoBlock(
        icon = R.drawable.ic_empty_videos,
        title = stringResource(R.string.my_videos_empty_view_title),
        subtitle = stringResource(R.string.my_videos_empty_view_subtitle),
        extraContent = {
            StartRecordingButtonContent(
                onStartRecordingTapped = onStartRecordingTapped
            )
        }
    )
}

// Maps a Mavericks request state onto the UI result type.
fun <T> Async<T>.toUiState(): Result<T> {
    // Uninitialized maps to Idle, which keeps "never requested" apart from "in progress". For
    // example, Success(listOf(v)) becomes Result.Success(listOf(v)) through invoke(), and Fail
    // passes its error on unchanged.
    return when (this) {
        is Uninitialized -> Result.Idle

        is Loading -> Result.Loading

        is Success -> Result.Success(invoke())

        is Fail -> Result.Failure(error)
    }
}
