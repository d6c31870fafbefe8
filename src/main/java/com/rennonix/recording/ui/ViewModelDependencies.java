/*
 * Holds the eight providers that ViewModelFactory resolves on each create() call; only the sixth,
 * supplying string resources, is declared as a DelegatingProvider. Arguments map to fields in
 * order, and because the fields are plain Provider, a misordered argument surfaces only as a
 * ClassCastException in the factory.
 */
package com.rennonix.recording.ui;

import com.rennonix.auth.internal.DelegatingProvider;
import javax.inject.Provider;

public final class ViewModelDependencies {
    public final Provider previewStoreProvider;
    public final Provider sessionRepositoryProvider;
    public final Provider shareUrlResolverProvider;
    public final Provider actionRegistryProvider;
    public final Provider hlsUploaderProvider;
    public final Provider stringResourcesProvider;
    public final Provider dispatcherProvider;
    public final Provider videoWebServiceProvider;

    public ViewModelDependencies(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, DelegatingProvider delegatingProvider, Provider provider7, Provider provider8) {
        previewStoreProvider = provider;
        sessionRepositoryProvider = provider2;
        shareUrlResolverProvider = provider3;
        actionRegistryProvider = provider4;
        hlsUploaderProvider = provider5;
        stringResourcesProvider = delegatingProvider;
        dispatcherProvider = provider7;
        videoWebServiceProvider = provider8;
    }
}
