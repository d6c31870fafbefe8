package com.rennonix.mylibrary.ui

import com.rennonix.notifications.data.Loading
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.capabilities.Capabilities
import com.rennonix.capabilities.CapabilitiesManager
import com.rennonix.fileuploading.UploadJobStore
import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.LocalizedMediumDateFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.paging.PagingState
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import app.config.ShareUrlResolver
import app.config.UrlResolver
import di.AppDependencies
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import recording.HlsUploader

class MyLibraryViewModel(
    initialState: MyLibraryState,
    private val uploader: HlsUploader,
    private val fileUploader: UploadJobStore,
    videosMetadataRepository: VideoMetadataRepository,
    cdnURLResolver: UrlResolver,
    shareURLResolver: ShareUrlResolver,
    private val resources: StringResources,
    userProfile: UserAccount,
    dateTimePresenter: InstantFormatter = LocalizedMediumDateFormatter(),
    private val capabilitiesManager: CapabilitiesManager,
) : MavericksViewModel<MyLibraryState>(initialState) {

    val feed = VideosPager(
        viewModelScope,
        videosMetadataRepository::getVideosCreatedByMe,
        cdnURLResolver,
        shareURLResolver,
        resources,
        userProfile,
        dateTimePresenter,
    )

    val header = PersonalFoldersPager(viewModelScope, videosMetadataRepository, resources)

    init {
        viewModelScope.launch {
            // filterNotNull means the record and upload buttons keep their initial state values
            // until the capability is actually known, and a null emission never hides them.
            capabilitiesManager.observeCapability(Capabilities.contentUploadActionWrite)
                .filterNotNull()
                .collect { canUploadContent ->
                    setState {
                        copy(
                            showRecordButton = canUploadContent,
                            showUploadButton = canUploadContent,
                        )
                    }
                }
        }

        // Pending uploads and the feed start out loading until their sources report.
        setState { copy(
            Loading(),
            Loading(),
            PagingState.Loading,
        ) }

        // Each task gets its own coroutine, so folder loading and the upload subscription don't
        // wait for the first video page.
        viewModelScope.launch { fetchMyVideos() }
        viewModelScope.launch { fetchFolders() }
        viewModelScope.launch { subscribeNewVideos() }
    }

    private suspend fun fetchMyVideos() {
        feed.loadNextPage()
    }

    private suspend fun fetchFolders() {
        header.loadNextPage()
    }

    private suspend fun subscribeNewVideos() {
        // This collect suspends for as long as the flow keeps emitting. Each completed upload
        // calls feed.refresh() so the new video appears.
        fileUploader.completedUploads.collect {
            feed.refresh()
        }
    }

    companion object : MavericksViewModelFactory<MyLibraryViewModel, MyLibraryState> {
        override fun create(viewModelContext: ViewModelContext, state: MyLibraryState): MyLibraryViewModel {
            val activity = viewModelContext.activity
            // A releasable component is preferred, with the required dependencies as the fallback.
            // The cast throws ClassCastException if the result isn't AppDependencies.
            val component = ComposeUtils.findReleasable(activity) ?: ComposeUtils.requireDependencies(activity)
            // This passes the same formatter type as the constructor default.
            return (component as AppDependencies).myLibraryViewModelFactory.create(state, LocalizedMediumDateFormatter())
        }

        /**
         * Returning null leaves Mavericks to build the initial state itself.
         */
        override fun initialState(viewModelContext: ViewModelContext): MyLibraryState? = null
    }
}
