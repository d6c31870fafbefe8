/*
 * Supplies a RecordingWebServiceFactory: get() resolves nine stored providers and passes their
 * results, cast to their expected types, to its constructor. The constructor only stores
 * providers, so nothing is resolved until get(), and every get() call builds a new instance.
 */
package com.rennonix.recording.data;

import android.content.Context;
import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.commonui.DisplayInfo;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.preferences.RecordingCountPreferences;
import com.rennonix.recording.data.RecordingSessionRepository;
import com.rennonix.recording.data.SegmentUploadStore;
import javax.inject.Provider;
import media.storage.SegmentFileStore;

public final class RecordingServiceFactory implements Provider {
    public final Provider sessionRepositoryProvider;
    public final Provider segmentUploadStoreProvider;
    public final Provider segmentFileStoreProvider;
    public final Provider previewStoreProvider;
    public final Provider displayInfoProvider;
    public final Provider analyticsLoggerProvider;
    public final Provider recordingCountPreferencesProvider;
    public final Provider contextProvider;
    public final Provider featureFlagProvider;

    /**
     * The DelegatingProvider comes first here but is stored as contextProvider, and the remaining
     * eight providers fill the other fields in order; for example the third argument, provider2,
     * becomes segmentUploadStoreProvider.
     */
    public RecordingServiceFactory(DelegatingProvider delegatingProvider, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8) {
        sessionRepositoryProvider = provider;
        segmentUploadStoreProvider = provider2;
        segmentFileStoreProvider = provider3;
        previewStoreProvider = provider4;
        displayInfoProvider = provider5;
        analyticsLoggerProvider = provider6;
        recordingCountPreferencesProvider = provider7;
        contextProvider = delegatingProvider;
        featureFlagProvider = provider8;
    }

    @Override
    public final Object get() {
        // Context is passed eighth, after the recording count preferences, even though its
        // provider was the first constructor argument; a provider that returns another type throws
        // ClassCastException at this call.
        return new RecordingWebServiceFactory((RecordingSessionRepository)this.sessionRepositoryProvider.get(), (SegmentUploadStore)this.segmentUploadStoreProvider.get(), (SegmentFileStore)this.segmentFileStoreProvider.get(), (RecordingPreviewStore)this.previewStoreProvider.get(), (DisplayInfo)this.displayInfoProvider.get(), (AnalyticsLogger)this.analyticsLoggerProvider.get(), (RecordingCountPreferences)this.recordingCountPreferencesProvider.get(), (Context)this.contextProvider.get(), (FeatureFlagProvider)this.featureFlagProvider.get());

    }
}
