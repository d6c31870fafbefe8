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
import com.rennonix.commonui.Loading
import com.rennonix.commonui.Success
import com.airbnb.mvrx.Uninitialized
import com.rennonix.analytics.FolderSource
import com.rennonix.analytics.ScreenSource
import com.rennonix.android.R
import com.rennonix.app.ui.collectState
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
    onSaveTitle: (String, String?) -> Unit,
    onOfflineTapped: (videoId: String, isOffline: Boolean) -> Unit,
    onRemoveFromWatchLaterTapped: (videoId: String) -> Unit,
    onExportTapped: (ExportInfo) -> Unit,
    deleteVideo: (String) -> Unit,
    onStartRecordingTapped: () -> Unit,
    uploadFile: () -> Unit,
    openAppSettings: () -> Unit,
    logTap: (String) -> Unit,
) {
    val pendingRecordingUploads by viewModel.collectState(MyLibraryState::pendingRecordingUploads)
    val pendingFileUploads by viewModel.collectState(MyLibraryState::pendingFileUploads)
    val videos by viewModel.collectState(MyLibraryState::videos)
    val folders by viewModel.collectState(MyLibraryState::folders)
    val canUpload by viewModel.collectState(MyLibraryState::canUpload)
    // The recording and file uploads are merged into one UI state so a single section shows both.
    val uploadsUiState = zip(
        pendingRecordingUploads.toUiState(),
        pendingFileUploads.toUiState()
    )

    // Tab order fixes the page index: the pager's page count, each tab's selected state and the
    // page `when` all index this same list, so reordering it moves tabs and pages together.
    val tabs = listOf(ScreenTab.MY_VIDEOS, ScreenTab.FOLDERS)

    val context = LocalContext.current

    Column {
        // The page count is read from the list of tabs, so adding a tab here also adds a pager
        // page.
        val pagerState = rememberPagerState(pageCount = { tabs.size })

        LibraryScreen(
            uploadFile = uploadFile,
            openAppSettings = openAppSettings,
            canUpload = canUpload
        )

        PagerTabs(pagerState) {
            // The scope is remembered so it is kept across recompositions; PagerTapAction gets it
            // together with the tab's index and title.
            val coroutineScope = rememberCoroutineScope()
            tabs.forEachIndexed { index, title ->
                Tab(
                    selected = pagerState.currentPage == index,
                    onClick = {
                        PagerTapAction(
                            coroutineScope,
                            logTap,
                            title,
                            pagerState,
                            index
                        )
                    },
                    text = { title.TabText() },
                    selectedContentColor = LoomTheme.colorSlots.label
                )
            }
        }

        HorizontalPager(
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->

            when (tabs[page]) {
                ScreenTab.MY_VIDEOS -> {
                    Column {
                        // Pending uploads appear only on the My Videos tab, above the video list.
                        PendingUploadsSection(
                            uploadsUiState,
                            viewModel::retryUpload,
                            uploadDeleteConfirmHandler(
                                context,
                                viewModel::deleteUpload,
                                enableRecordingDeletion = true,
                            )
                        )
                        showVideos(
                            modifier = Modifier.fillMaxSize(),
                            videos = videos,
                            refreshVideos = viewModel::refreshMyVideos,
                            loadMoreVideos = viewModel::loadMoreVideos,
                            onVideoCardTapped = onVideoCardTapped,
                            source = ScreenSource.MY_VIDEOS,
                            copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                            onShareTapped = onShareTapped,
                            onSaveTitle = onSaveTitle,
                            onOfflineTapped = onOfflineTapped,
                            onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                            onExportTapped = onExportTapped,
                            deleteVideo = deleteVideo,
                            emptyLibraryContent = { MyVideosEmptyView(onStartRecordingTapped) },
                        )
                    }
                }

                // The Folders tab has no pending uploads section and shows folders rather than
                // videos.
                ScreenTab.FOLDERS -> {
                    VideosListScreen(
                        modifier = Modifier.fillMaxSize(),
                        folders = folders,
                        refreshFolders = viewModel::refreshFolders,
                        onFolderCardTapped = onFolderCardTapped,
                        source = FolderSource.PERSONAL_FOLDERS,
                        onVideoCardTapped = onVideoCardTapped,
                        copyVideoLinkToClipboard = copyVideoLinkToClipboard,
                        onShareTapped = onShareTapped,
                        onSaveTitle = onSaveTitle,
                        onOfflineTapped = onOfflineTapped,
                        onRemoveFromWatchLaterTapped = onRemoveFromWatchLaterTapped,
                        onExportTapped = onExportTapped,
                        deleteVideo = deleteVideo,
                        emptyLibraryContent = { FoldersEmptyView() },
                    )
                }
            }
        }
    }
}

@Composable
fun FoldersEmptyView() {
    InfoBlock(
        iconResId = R.drawable.ic_empty_videos,
        title = stringResource(R.string.folders_empty_view_title),
        subtitle = stringResource(R.string.folders_empty_view_subtitle)
    )
}

@Composable
fun MyVideosEmptyView(onStartRecordingTapped: () -> Unit) {
    InfoBlock(
        iconResId = R.drawable.ic_empty_videos,
        title = stringResource(R.string.my_videos_empty_view_title),
        subtitle = stringResource(R.string.my_videos_empty_view_subtitle),
        button = {
            StartRecordingButtonContent(
                onStartRecordingTapped = onStartRecordingTapped
            )
        }
    )
}

// Maps a Mavericks request state onto the UI result type.
fun <T> Async<T>.toUiState(): Result<T> {
    // Success unwraps its value with invoke(); Fail passes its error on unchanged.
    return when (this) {
        is Uninitialized -> Result.Loading

        is Loading -> Result.Idle

        is Success -> Result.Success(invoke())

        is Fail -> Result.Failure(error)
    }
}
