/*
 * Holds the state of the personal library screen and keeps it current. It builds a feed pager over
 * the videos returned by getVideosCreatedByMe, and a folder pager. It watches the upload
 * capability and refreshes the feed whenever either uploader reports a finished upload. The init
 * block first marks pending uploads as loading and the feed as initial. It then starts three
 * independent coroutines in viewModelScope: one fetches videos, one fetches folders and one
 * listens for finished uploads.
 */
package com.rennonix.mylibrary.ui

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.capabilities.Capabilities
import com.rennonix.capabilities.CapabilitiesManager
import com.rennonix.fileuploading.FileUploader
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.LocalizedMediumDateFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.PagingState
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import app.config.ShareUrlResolver
import app.config.UrlResolver
import com.rennonix.app.ui.AppDependencies
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import com.rennonix.uploading.HlsUploader

class MyLibraryViewModel(
    initialState: MyLibraryState,
    val uploader: HlsUploader,
    val fileUploader: FileUploader,
    videosMetadataRepository: VideoMetadataRepository,
    cdnURLResolver: UrlResolver,
    shareURLResolver: ShareUrlResolver,
    val resources: StringResources,
    userProfile: UserAccount,
    dateTimePresenter: InstantFormatter = LocalizedMediumDateFormatter(),
    private val capabilitiesManager: CapabilitiesManager,
) : MavericksViewModel<MyLibraryState>(initialState) {
    /** Lets this view model's own helpers in other files update the state (setState is protected). */
    internal fun updateState(reducer: MyLibraryState.() -> MyLibraryState) = setState(reducer)

    /** Lets this view model's own helpers in other files run a flow into the state (execute is protected). */
    internal fun <T> executeFlow(flow: Flow<T>, reducer: MyLibraryState.(Async<T>) -> MyLibraryState) = flow.execute(reducer = reducer)


    /**
     * The repository method reference is the pager's data source. Paging work runs in
     * viewModelScope, so it is cancelled when the view model is cleared.
     */
    val feed = VideosPager(
        viewModelScope,
        videosMetadataRepository::getVideosCreatedByMe,
        cdnURLResolver,
        shareURLResolver,
        resources,
        userProfile,
        dateTimePresenter,
    )

    /**
     * The folder pager shares the same scope and repository as the feed.
     */
    val header = PersonalFoldersPager(viewModelScope, videosMetadataRepository, resources)

    init {
        // The capability collector runs in its own coroutine because collect suspends for as long
        // as the flow keeps emitting.
        viewModelScope.launch {
            // filterNotNull means canUpload keeps its initial state value
            // until the capability is actually known, and a null emission never hides the buttons.
            capabilitiesManager.observeCapability(Capabilities.contentUploadActionWrite)
                .filterNotNull()
                .collect { canUploadContent ->
                    setState(CanUploadUpdater(canUploadContent))
                }
        }

        // Pending uploads and the feed start out loading until their sources report.
        setState { copy(
            pendingRecordingUploads = Loading(),
            pendingFileUploads = Loading(),
            videos = PagingState.Initial,
        ) }

        viewModelScope.launch { fetchMyVideos() }
        viewModelScope.launch { fetchFolders() }
        viewModelScope.launch { subscribeNewVideos() }
    }

    private suspend fun fetchMyVideos() {
        // Forwards to the overload that takes the scope explicitly.
        fetchMyVideos(viewModelScope)
    }

    private suspend fun fetchFolders() {
        // FetchFoldersLambda is built around this view model and invoked with viewModelScope as
        // its receiver.
        with(FetchFoldersLambda(this)) { viewModelScope.invoke() }
    }

    private suspend fun subscribeNewVideos() {
        // A completion from either the HLS uploader or the file uploader triggers the same
        // refresh. The refresh is flagged as user initiated.
        merge(uploader.onUploadCompleted(), fileUploader.onUploadCompleted()).collect {
            feed.refreshInternal(userInitiated = true)
        }
    }

    companion object : MavericksViewModelFactory<MyLibraryViewModel, MyLibraryState> {
        /**
         * Dependencies come from the activity, with findReleasable tried first. If the result is
         * not an AppDependencies, requireDependencies is called again and hard-cast, which throws
         * if that also fails. A fresh date formatter is passed in place of the constructor
         * default.
         */
        override fun create(viewModelContext: ViewModelContext, state: MyLibraryState): MyLibraryViewModel {
            val activity = viewModelContext.activity
            val component = ComposeUtils.findReleasable(activity) ?: ComposeUtils.requireDependencies(activity)
            return ((component as? AppDependencies) ?: ComposeUtils.requireDependencies(activity) as AppDependencies).myLibraryViewModelFactory.createViewModel(state, LocalizedMediumDateFormatter())
        }

        /**
         * Returning null leaves the initial state to Mavericks' default construction of
         * MyLibraryState.
         */
        override fun initialState(viewModelContext: ViewModelContext): MyLibraryState? = null
    }
}
