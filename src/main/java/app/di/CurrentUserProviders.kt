/*
 * Lets singletons in the application-wide graph reach the signed-in user's services lazily. Every
 * provider goes through user(), which reads the application's current services again on each
 * get(). Nothing is cached here, so a provider held across a sign-out or an account switch returns
 * the new user's object or null, never an earlier user's. Callers must handle null from every
 * get().
 */
package app.di

import com.rennonix.android.LoomApplication
import com.rennonix.capabilities.UserCapabilitiesManager
import com.rennonix.contacts.data.ContactsRepository
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.preferences.UserPreferences
import com.rennonix.search.data.SearchRepository
import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserAccount
import com.rennonix.fileuploading.UploadSessionRepository
import com.rennonix.recording.data.RecordingHelperFactory
import com.rennonix.recording.data.RecordingPreviewStore
import com.rennonix.recording.data.RecordingSessionRepository
import com.rennonix.videos.metadata.data.VideoWebService
import com.rennonix.uploading.HlsUploader
import com.rennonix.fileuploading.FileUploader
import com.rennonix.offline.manager.OfflineManager
import com.rennonix.videos.metadata.data.VideoMetadataRepository
import di.UserComponent
import javax.inject.Provider

/**
 * Providers of the signed-in user's services for the application-wide graph, one per type. Each
 * get() reads the current user's component (di.UserComponent, held by UserServicesManager) and gives
 * null while no user is signed in or the user's services are not built yet.
 */
class CurrentUserProviders(private val application: LoomApplication) {
    /**
     * This is a safe cast. A currentUserServices that is null, or that is not a UserComponent,
     * yields null, and every provider below then returns null.
     */
    private fun user(): UserComponent? = application.currentUserServices as? UserComponent

    /**
     * userId, loomApi and sessionStorage are read as properties of the component. The other
     * providers call accessor functions on it.
     */
    @JvmField val userId: Provider<String?> = Provider { user()?.userId }

    @JvmField val userAccount: Provider<UserAccount?> = Provider { user()?.userAccount() }

    /** The GraphQL API with the user's own session, for the user's own requests made from the application-wide graph. */
    @JvmField val loomApi: Provider<com.rennonix.api.LoomApi?> = Provider { user()?.loomApi }

    @JvmField val userPreferences: Provider<UserPreferences?> = Provider { user()?.userPreferences() }

    /**
     * Each provider reads the component on its own. Two providers read one after the other can
     * therefore come from different users, or one can be null, if the user changes between the
     * reads.
     */
    @JvmField val searchRepository: Provider<SearchRepository?> = Provider { user()?.searchRepository() }

    @JvmField val capabilitiesManager: Provider<UserCapabilitiesManager?> = Provider { user()?.capabilitiesManager() }

    @JvmField val userAccountRepository: Provider<UserAccountRepository?> = Provider { user()?.userAccountRepository() }

    @JvmField val contactsRepository: Provider<ContactsRepository?> = Provider { user()?.contactsRepository() }

    @JvmField val featureFlags: Provider<FeatureFlagProvider?> = Provider { user()?.featureFlags() }

    @JvmField val recordingPreviewStore: Provider<RecordingPreviewStore?> = Provider { user()?.recordingPreviewStore() }

    @JvmField val recordingSessionRepository: Provider<RecordingSessionRepository?> = Provider { user()?.recordingSessionRepository() }

    @JvmField val recordingHelperFactory: Provider<RecordingHelperFactory?> = Provider { user()?.recordingHelperFactory() }

    /**
     * This provider is internal, so only code in this module can read it.
     */
    @JvmField internal val uploadSessionRepository: Provider<UploadSessionRepository?> = Provider { user()?.uploadSessionRepository() }

    @JvmField val videoWebService: Provider<VideoWebService?> = Provider { user()?.videoWebService() }

    @JvmField val hlsUploader: Provider<HlsUploader?> = Provider { user()?.hlsUploader() }

    @JvmField val fileUploader: Provider<FileUploader?> = Provider { user()?.fileUploader() }

    @JvmField val offlineManager: Provider<OfflineManager?> = Provider { user()?.offlineManager() }

    @JvmField val videoMetadataRepository: Provider<VideoMetadataRepository?> = Provider { user()?.videoMetadataRepository() }

    @JvmField val actionRegistry: Provider<app.recording.actions.ActionRegistry?> = Provider { user()?.actionRegistry() }

    /**
     * get() can return null at any time, even after an earlier non-null result, because the user
     * may sign out between calls.
     */
    @JvmField val sessionStorage: Provider<media.storage.SessionStorage?> = Provider { user()?.sessionStorage }

    @JvmField val uploadJobStore: Provider<com.rennonix.fileuploading.UploadJobStore?> = Provider { user()?.uploadJobStore() }
}
