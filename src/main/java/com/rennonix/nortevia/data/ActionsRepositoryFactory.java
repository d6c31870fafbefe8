/*
 * Builds a new PostRecordActionRunner each time get() is called, pulling one object from each of
 * four stored providers and casting it to the constructor's parameter type.
 */
package com.rennonix.nortevia.data;

import com.rennonix.recording.data.RecordingSessionRepository;
import com.rennonix.videos.metadata.data.VideoMetadataRepository;
import app.nortevia.db.AnalyticsDao;
import javax.inject.Provider;
import com.rennonix.uploading.HlsUploader;

public final class ActionsRepositoryFactory implements Provider {
    public final Provider analyticsDaoProvider;
    public final Provider hlsUploaderProvider;
    public final Provider sessionRepositoryProvider;
    public final Provider videoMetadataRepositoryProvider;

    public ActionsRepositoryFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        analyticsDaoProvider = provider;
        hlsUploaderProvider = provider2;
        sessionRepositoryProvider = provider3;
        videoMetadataRepositoryProvider = provider4;
    }

    @Override
    public final Object get() {
        // All four providers are resolved on every call, so whether runners share collaborators
        // depends on each provider's own binding; a provider yielding the wrong type fails here
        // with ClassCastException, not at construction.
        return new PostRecordActionRunner((AnalyticsDao)analyticsDaoProvider.get(), (HlsUploader)hlsUploaderProvider.get(), (RecordingSessionRepository)sessionRepositoryProvider.get(), (VideoMetadataRepository)videoMetadataRepositoryProvider.get());

    }
}
