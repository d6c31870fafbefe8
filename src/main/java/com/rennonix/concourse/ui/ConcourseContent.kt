/*
 * Holds every view model, callback and state object the tabbed main screen needs, and passes them
 * unchanged to TabContent when invoked inside a composition. Construction captures the values and
 * the composable invoke only forwards them, so the class has no logic of its own. The selected tab
 * is a plain Int fixed for the instance's lifetime, so showing another tab needs a new instance.
 * showBarsAndFAB is a MutableState, so any write made through it is seen by whoever created it.
 */
package com.rennonix.concourse.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.analytics.VideoSource
import com.rennonix.comments.ui.input.CommentInputResult
import com.rennonix.comments.ui.threads.CommentThreadViewState
import com.rennonix.common.FolderId
import com.rennonix.home.ui.HomeViewModel
import com.rennonix.mylibrary.ui.MyLibraryViewModel
import com.rennonix.notificationslist.ui.NotificationsViewModel
import com.rennonix.recording.ui.RecordingReplyInfo
import com.rennonix.recording.ui.RecordingSource
import com.rennonix.search.ui.SearchViewModel
import com.rennonix.videoslist.ExportInfo
import com.rennonix.videoslist.ShareInfo

/**
 * Every parameter is private and read only by invoke. Callbacks with nullable ids or info objects
 * pass whatever they receive, null included, straight to the owner. navigateToRecordingDeck has
 * the same type that CommentInputResultHandler takes. The onResult given to
 * showReplyToCommentBottomSheet can be a CommentInputResultHandler, because that handler also
 * accepts non-null results.
 */
internal class ConcourseContent(
  private val homeViewModel: HomeViewModel,
  private val myLibraryViewModel: MyLibraryViewModel,
  private val notificationsViewModel: NotificationsViewModel,
  private val searchViewModel: SearchViewModel,
  private val selectedIndex: Int,
  private val navigateToVideoDetails: (videoId: String, source: VideoSource, frameTime: Int?) -> Unit,
  private val onFolderCardTapped: (folderId: FolderId) -> Unit,
  private val copyVideoLinkToClipboard: (videoId: String?) -> Unit,
  private val onShareVideoTapped: (shareInfo: ShareInfo?) -> Unit,
  private val onSaveTitle: (videoId: String?, newTitle: String?) -> Unit,
  private val onOfflineTapped: (videoId: String?, isOffline: Boolean) -> Unit,
  private val removeFromWatchLater: (videoId: String?) -> Unit,
  private val onExportTapped: (exportInfo: ExportInfo?) -> Unit,
  private val deleteVideo: (videoId: String?) -> Unit,
  private val showBottomSheet: () -> Unit,
  private val onStartRecordingTapped: () -> Unit,
  private val logTap: (tapInfo: String?) -> Unit,
  private val showBarsAndFAB: MutableState<Boolean>,
  private val openAppSettings: () -> Unit,
  private val openNotificationSettings: () -> Unit,
  private val navigateToNotifications: () -> Unit,
  private val navigateToMyLibrary: () -> Unit,
  private val uploadFile: () -> Unit,
  private val showReplyToCommentBottomSheet: (
    threadViewState: CommentThreadViewState,
    onResult: (CommentInputResult) -> Unit
  ) -> Unit,
  private val navigateToRecordingDeck: (recordingSource: RecordingSource, replyInfo: RecordingReplyInfo?) -> Unit,
  private val showPermissionsDeniedBanner: () -> Unit,
  private val analyticsLogger: AnalyticsLogger,
  private val modifier: Modifier,
) {
  // Being @Composable, invoke can only run from another composable. Nothing here reads snapshot
  // state, so recomposition is driven by what TabContent itself reads.
  @Composable
  operator fun invoke() {
    // Named arguments bind each field to the parameter of the same name. Reordering TabContent's
    // parameters therefore cannot silently swap two callbacks of the same type, such as
    // openAppSettings and openNotificationSettings.
    TabContent(
      homeViewModel = homeViewModel,
      myLibraryViewModel = myLibraryViewModel,
      notificationsViewModel = notificationsViewModel,
      searchViewModel = searchViewModel,
      selectedIndex = selectedIndex,
      navigateToVideoDetails = navigateToVideoDetails,
      onFolderCardTapped = onFolderCardTapped,
      copyVideoLinkToClipboard = copyVideoLinkToClipboard,
      onShareVideoTapped = onShareVideoTapped,
      onSaveTitle = onSaveTitle,
      onOfflineTapped = onOfflineTapped,
      removeFromWatchLater = removeFromWatchLater,
      onExportTapped = onExportTapped,
      deleteVideo = deleteVideo,
      showBottomSheet = showBottomSheet,
      onStartRecordingTapped = onStartRecordingTapped,
      logTap = logTap,
      showBarsAndFAB = showBarsAndFAB,
      openAppSettings = openAppSettings,
      openNotificationSettings = openNotificationSettings,
      navigateToNotifications = navigateToNotifications,
      navigateToMyLibrary = navigateToMyLibrary,
      uploadFile = uploadFile,
      showReplyToCommentBottomSheet = showReplyToCommentBottomSheet,
      navigateToRecordingDeck = navigateToRecordingDeck,
      showPermissionsDeniedBanner = showPermissionsDeniedBanner,
      analyticsLogger = analyticsLogger,
      modifier = modifier,
    )
  }
}
