/*
 * Serves as one provider class for two products, chosen by id: id 0 builds a
 * RecordingUploadRepository and every other id builds a RealUploadJobFactory. The seven stored
 * providers are read by position, so the same slot holds a different dependency in each branch;
 * for example third yields a String in one branch and a SegmentFileStore in the other. Each get()
 * call resolves the providers again and returns a new object.
 */
package com.rennonix.recording.data;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.i18n.StringResources;
import com.rennonix.location.LocationProvider;
import com.rennonix.tokenstorage.TdpTokenStorage;
import com.rennonix.uploading.data.RealUploadJobFactory;
import com.rennonix.uploading.data.UploadRecordRepository;
import com.rennonix.uploading.data.VideoUploadApi;
import com.rennonix.recording.data.RecordingSessionRepository;
import com.rennonix.recording.data.SegmentUploadStore;
import app.db.dao.RecordingRepository;
import app.config.AppInfo;
import javax.inject.Provider;
import media.storage.SegmentFileStore;

public final class SwitchingProviderFactory implements Provider {
    /**
     * Any value other than 0, including negative ones, falls through to the default branch.
     */
    public final int id;
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;
    public final Provider seventh;

    public SwitchingProviderFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, int id) {
        this.id = id;
        first = provider;
        second = provider2;
        third = provider3;
        fourth = provider4;
        fifth = provider5;
        sixth = provider6;
        seventh = provider7;
    }

    @Override
    public final Object get() {
        // id selects which object is built from the providers
        switch (id) {
            // The providers are read in the order of the RecordingUploadRepository parameters, so
            // reordering them here changes which dependency lands in which slot.
            case 0:
                RecordingSource recordingSource = (RecordingSource)first.get();
                RecordingRepository recordingRepository = (RecordingRepository)second.get();
                // The third provider must yield a String in this branch; any other type throws
                // ClassCastException.
                String str = (String)third.get();
                return new RecordingUploadRepository(recordingSource, recordingRepository, str, (AppInfo)fourth.get(), (StringResources)fifth.get(), (FeatureFlagProvider)sixth.get(), (TdpTokenStorage)seventh.get());
            default:
                final RecordingSessionRepository recordingSessionRepository = (RecordingSessionRepository)first.get();
                final SegmentUploadStore segmentUploadStore = (SegmentUploadStore)second.get();
                final SegmentFileStore segmentFileStore = (SegmentFileStore)third.get();
                final UploadRecordRepository uploadRecordRepository = (UploadRecordRepository)fourth.get();
                final VideoUploadApi realVideoUploadApi = (VideoUploadApi)fifth.get();
                final AnalyticsLogger analyticsLogger = (AnalyticsLogger)sixth.get();
                // The seventh slot is not resolved through get(): it must be a DelegatingProvider,
                // whose value field is read directly and cast to LocationProvider, so passing any
                // other Provider here throws ClassCastException.
                Provider delegatingProvider = seventh;
                // Only six get() calls happen in this branch, against seven in the id 0 branch.
                return new RealUploadJobFactory(recordingSessionRepository, segmentUploadStore, segmentFileStore, uploadRecordRepository, realVideoUploadApi, analyticsLogger, (LocationProvider)((DelegatingProvider)delegatingProvider).value);
        }
    }
}
