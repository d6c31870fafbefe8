/*
 * Creates a RecordingDeckViewModel from four caller-supplied values plus sixteen dependencies
 * taken from a shared RecordingPresenterDependencies holder. create() resolves every provider once
 * per call, in field order, casts each result to the type the view model constructor expects and
 * passes them along, so each view model gets whatever its providers return at that moment.
 */
package com.rennonix.recording.ui;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.commonui.DisplayInfo;
import com.rennonix.fileuploading.ContentUriAccessor;
import com.rennonix.fileuploading.UploadJobStore;
import com.rennonix.fileuploading.UploadSessionRepository;
import com.rennonix.capabilities.CapabilitiesManager;
import com.rennonix.preferences.CountdownPreferences;
import com.rennonix.preferences.RecordingTipPreferences;
import com.rennonix.useraccount.UserAccountRepository;
import app.videocomments.CommentRepository;
import app.config.DeviceInfo;
import app.config.UrlResolver;
import ag.RecordingController;
import com.rennonix.recording.data.RecordingHelperFactory;
import com.rennonix.uploading.HlsUploader;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

public final class RecordingPresenterFactory implements RecordingDeckViewModelFactory {
    /**
     * Shared by every create() call; it is only read, never replaced.
     */
    public final RecordingPresenterDependencies dependencies;

    public RecordingPresenterFactory(RecordingPresenterDependencies recordingPresenterDependencies) {
        dependencies = recordingPresenterDependencies;
    }

    /**
     * The fourth parameter is a CoroutineDispatcher despite its name scope; it is passed through
     * unchanged, separate from the CoroutineScope that dispatcherProvider supplies.
     */
    @Override
    public final RecordingDeckViewModel create(RecordingViewState recordingViewState, RecordingSource recordingType, RecordingReplyInfo recordingReplyInfo, CoroutineDispatcher scope) {
        RecordingPresenterDependencies recordingPresenterDependencies = dependencies;
        // Each get() below runs on every create() call, so dependencies are shared between view
        // models only if their providers hand back the same instance.
        DisplayInfo displayInfo = (DisplayInfo)recordingPresenterDependencies.displayInfoProvider.get();
        AnalyticsLogger analyticsLogger = (AnalyticsLogger)recordingPresenterDependencies.analyticsLoggerProvider.get();
        HlsUploader hlsUploader = (HlsUploader)recordingPresenterDependencies.hlsUploaderProvider.get();
        UserAccountRepository userAccountRepository = (UserAccountRepository)recordingPresenterDependencies.userAccountRepositoryProvider.get();
        UrlResolver urlResolver = (UrlResolver)recordingPresenterDependencies.urlResolverProvider.get();
        CommentRepository commentRepository = (CommentRepository)recordingPresenterDependencies.commentRepositoryProvider.get();
        // recordingFileStoreProvider and recordingUploadQueueProvider yield a
        // RecordingHelperFactory and a RecordingController respectively; a binding of another type
        // fails here with ClassCastException.
        RecordingHelperFactory recordingFileStore = (RecordingHelperFactory)recordingPresenterDependencies.recordingFileStoreProvider.get();
        UploadSessionRepository realUploadSessionRepository = (UploadSessionRepository)recordingPresenterDependencies.uploadSessionRepositoryProvider.get();
        RecordingController recordingUploadQueue = (RecordingController)recordingPresenterDependencies.recordingUploadQueueProvider.get();
        RecordingTipPreferences recordingTipPreferences = (RecordingTipPreferences)recordingPresenterDependencies.recordingTipPreferencesProvider.get();
        UploadJobStore uploadJobStore = (UploadJobStore)recordingPresenterDependencies.uploadJobStoreProvider.get();
        ContentUriAccessor contentUriAccessor = (ContentUriAccessor)recordingPresenterDependencies.contentUriAccessorProvider.get();
        CountdownPreferences countdownPreferences = (CountdownPreferences)recordingPresenterDependencies.countdownPreferencesProvider.get();
        // dispatcherProvider is cast to CoroutineScope, not to a dispatcher type.
        CoroutineScope dispatcher = (CoroutineScope)recordingPresenterDependencies.dispatcherProvider.get();
        DeviceInfo deviceInfo = (DeviceInfo)recordingPresenterDependencies.deviceInfoProvider.get();
        CapabilitiesManager capabilitiesManager = (CapabilitiesManager)recordingPresenterDependencies.capabilitiesManagerProvider.get();
        // Argument order is the three caller values first, then thirteen resolved dependencies,
        // then the provider's CoroutineScope as seventeenth and the caller's dispatcher as
        // eighteenth, then device info and capabilities, twenty arguments in all.
        return new RecordingDeckViewModel(recordingViewState, recordingType, recordingReplyInfo, displayInfo, analyticsLogger, hlsUploader, userAccountRepository, urlResolver, commentRepository, recordingFileStore, realUploadSessionRepository, recordingUploadQueue, recordingTipPreferences, uploadJobStore, contentUriAccessor, countdownPreferences, dispatcher, scope, deviceInfo, capabilitiesManager);
    }
}
