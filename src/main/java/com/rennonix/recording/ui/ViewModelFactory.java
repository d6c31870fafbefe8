/*
 * Creates a PostRecordViewModel for a given screen state and UUID, resolving eight dependencies
 * from a shared ViewModelDependencies holder on every call. The caller's two values come first and
 * the resolved objects follow in the holder's field order, so each view model receives whatever
 * the providers return at that moment.
 */
package com.rennonix.recording.ui;

import com.rennonix.recording.data.RecordingPreviewStore;
import com.rennonix.recording.data.RecordingSessionRepository;
import com.rennonix.i18n.StringResources;
import com.rennonix.videos.metadata.data.VideoWebService;
import app.config.ShareUrlResolver;
import app.recording.actions.ActionRegistry;
import java.util.UUID;
import com.rennonix.uploading.HlsUploader;
import kotlinx.coroutines.CoroutineScope;

public final class ViewModelFactory implements RecordingFactory {
    public final ViewModelDependencies dependencies;

    public ViewModelFactory(ViewModelDependencies viewModelDependencies) {
        dependencies = viewModelDependencies;
    }

    @Override
    public final PostRecordViewModel create(PostRecordScreenViewState screenState, UUID uuid) {
        ViewModelDependencies viewModelDependencies = dependencies;
        // A binding that returns another type fails at its cast with ClassCastException, before
        // the view model is built.
        RecordingPreviewStore recordingPreviewStore = (RecordingPreviewStore)viewModelDependencies.previewStoreProvider.get();
        RecordingSessionRepository recordingSessionRepository = (RecordingSessionRepository)viewModelDependencies.sessionRepositoryProvider.get();
        ShareUrlResolver shareUrlResolver = (ShareUrlResolver)viewModelDependencies.shareUrlResolverProvider.get();
        ActionRegistry actionRegistry = (ActionRegistry)viewModelDependencies.actionRegistryProvider.get();
        HlsUploader hlsUploader = (HlsUploader)viewModelDependencies.hlsUploaderProvider.get();
        StringResources stringResources = (StringResources)viewModelDependencies.stringResourcesProvider.get();
        // dispatcherProvider is cast to CoroutineScope and passed as the ninth constructor
        // argument.
        CoroutineScope dispatcher = (CoroutineScope)viewModelDependencies.dispatcherProvider.get();
        VideoWebService videoWebService = (VideoWebService)viewModelDependencies.videoWebServiceProvider.get();
        return new PostRecordViewModel(screenState, uuid, recordingPreviewStore, recordingSessionRepository, shareUrlResolver, actionRegistry, hlsUploader, stringResources, dispatcher, videoWebService);

    }
}
