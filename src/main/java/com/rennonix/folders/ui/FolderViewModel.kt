/*
 * Holds the folder screen's state and the services needed to load and act on a folder.
 * Construction immediately launches fetchFolder in the view model scope. Helpers in other files
 * change state only through updateState and executeFlow, which expose the protected Mavericks
 * setState and execute. Mavericks builds instances through the companion factory, which reads the
 * folder id from the navigation args and hands construction to an injected factory.
 */
package com.rennonix.folders.ui

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.common.FolderId
import com.rennonix.commonnav.FolderNavArgs
import com.rennonix.downloading.VideosDownloadService
import com.rennonix.i18n.StringResources
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.config.ShareUrlResolver
import app.config.UrlResolver

class FolderViewModel(
    initialState: FolderState,
    val folderId: FolderId,
    val videosMetadataRepository: VideoMetadataRepository,
    val videosDownloadService: VideosDownloadService,
    val offlineManager: OfflineManager,
    val resources: StringResources,
    val cdnURLResolver: UrlResolver,
    val shareURLResolver: ShareUrlResolver,
    val analyticsLogger: AnalyticsLogger,
    val userProfile: UserAccount,
) : MavericksViewModel<FolderState>(initialState) {
    /** Lets this view model's own helpers in other files update the state (setState is protected). */
    internal fun updateState(reducer: FolderState.() -> FolderState) = setState(reducer)

    /** Lets this view model's own helpers in other files run a flow into the state (execute is protected). */
    internal fun <T> executeFlow(flow: Flow<T>, reducer: FolderState.(Async<T>) -> FolderState) = flow.execute(reducer = reducer)


    init {
        // Launching here starts loading once per view model instance, and the coroutine ends when
        // viewModelScope is cancelled.
        viewModelScope.launch { fetchFolder() }
    }

    companion object : MavericksViewModelFactory<FolderViewModel, FolderState> {
        override fun create(viewModelContext: ViewModelContext, state: FolderState): FolderViewModel {
            val activity = viewModelContext.activity
            // Throws ClassCastException unless the activity's dependencies are FolderScreenDependencies.
            val dependencies = ComposeUtils.findDependencies(activity) as FolderScreenDependencies
            // Throws ClassCastException if the args given to Mavericks are not FolderNavArgs.
            val id = (viewModelContext.args as FolderNavArgs).id
            // The initial state Mavericks supplies is passed through unchanged along with the id.
            return dependencies.folderViewModelFactory.create(state, id)
        }
    }
}
