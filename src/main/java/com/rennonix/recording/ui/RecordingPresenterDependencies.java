/*
 * Holds the sixteen providers that RecordingPresenterFactory resolves each time it creates a
 * RecordingDeckViewModel. Keeping providers instead of resolved objects defers every lookup until
 * create() runs, so nothing here is built at construction.
 */
package com.rennonix.recording.ui;

import com.rennonix.auth.internal.DelegatingProvider;
import javax.inject.Provider;

public final class RecordingPresenterDependencies {
    public final Provider displayInfoProvider;
    public final Provider analyticsLoggerProvider;
    public final Provider hlsUploaderProvider;
    public final Provider userAccountRepositoryProvider;
    public final Provider urlResolverProvider;
    public final Provider commentRepositoryProvider;

    /**
     * The factory casts these ten results to the types it passes on, for example
     * recordingFileStoreProvider to RecordingHelperFactory and dispatcherProvider to
     * CoroutineScope.
     */
    public final Provider recordingFileStoreProvider;
    public final Provider uploadSessionRepositoryProvider;
    public final Provider recordingUploadQueueProvider;
    public final Provider recordingTipPreferencesProvider;
    public final Provider uploadJobStoreProvider;
    public final Provider contentUriAccessorProvider;
    public final Provider countdownPreferencesProvider;
    public final Provider dispatcherProvider;
    public final Provider deviceInfoProvider;
    public final Provider capabilitiesManagerProvider;

    /**
     * Arguments map to fields in declaration order; the fifth, ninth, twelfth and fifteenth must
     * be DelegatingProvider instances and fill urlResolverProvider, recordingUploadQueueProvider,
     * contentUriAccessorProvider and deviceInfoProvider. Since every field is a plain Provider,
     * swapping two arguments of the same declared type compiles and only fails as a
     * ClassCastException in create().
     */
    public RecordingPresenterDependencies(Provider provider, Provider provider2, Provider provider3, Provider provider4, DelegatingProvider delegatingProvider, Provider provider6, Provider provider7, Provider provider8, DelegatingProvider delegatingProvider2, Provider provider10, Provider provider11, DelegatingProvider delegatingProvider3, Provider provider13, Provider provider14, DelegatingProvider delegatingProvider4, Provider provider16) {
        displayInfoProvider = provider;
        analyticsLoggerProvider = provider2;
        hlsUploaderProvider = provider3;
        userAccountRepositoryProvider = provider4;
        urlResolverProvider = delegatingProvider;
        commentRepositoryProvider = provider6;
        recordingFileStoreProvider = provider7;
        uploadSessionRepositoryProvider = provider8;
        recordingUploadQueueProvider = delegatingProvider2;
        recordingTipPreferencesProvider = provider10;
        uploadJobStoreProvider = provider11;
        contentUriAccessorProvider = delegatingProvider3;
        countdownPreferencesProvider = provider13;
        dispatcherProvider = provider14;
        deviceInfoProvider = delegatingProvider4;
        capabilitiesManagerProvider = provider16;
    }
}
