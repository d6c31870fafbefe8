/*
 * Builds a new RealUserGetFeatureFlagsWebService on each get, pairing the LoomApi from apiProvider
 * with the AppInfo from sessionProvider. Unlike the kind-0 path of FeatureFlagsFactory, it takes a
 * LoomApi rather than a NoAuthLoomApi.
 */
package com.rennonix.featureflags.internal;

import app.config.AppInfo;
import com.rennonix.api.LoomApi;
import com.rennonix.auth.internal.DelegatingProvider;
import javax.inject.Provider;

public final class InternalFeatureFlagsFactory implements Provider {
    public final Provider apiProvider;
    public final Provider sessionProvider;

    public InternalFeatureFlagsFactory(Provider apiProvider, DelegatingProvider sessionProvider) {
        this.apiProvider = apiProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        LoomApi loomApi = (LoomApi) this.apiProvider.get();
        AppInfo appInfo = (AppInfo) this.sessionProvider.get();
        return new RealUserGetFeatureFlagsWebService(loomApi, appInfo);
    }
}
