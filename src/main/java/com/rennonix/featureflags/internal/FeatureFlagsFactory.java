/*
 * Acts as one of two providers, chosen by which constructor overload is called. The (Provider,
 * DelegatingProvider) form sets kind 0 and yields a RealNoAuthGetFeatureFlagsWebService. The
 * (DelegatingProvider, Provider) form sets kind 1 and yields a WorkManagerUploadScheduler. Every
 * get builds a new object from values drawn at that moment.
 */
package com.rennonix.featureflags.internal;

import androidx.work.WorkManager;

import app.config.AppInfo;
import com.rennonix.api.NoAuthLoomApi;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.uploading.data.WorkManagerUploadScheduler;
import javax.inject.Provider;

public final class FeatureFlagsFactory implements Provider {
    // 0 builds the no-auth feature flags web service, 1 builds the upload scheduler
    public final int kind;
    public final Provider authProvider;
    public final Provider valueProvider;

    public FeatureFlagsFactory(Provider valueProvider, DelegatingProvider authProvider) {
        this.kind = 0;
        this.valueProvider = valueProvider;
        this.authProvider = authProvider;
    }

    public FeatureFlagsFactory(DelegatingProvider authProvider, Provider valueProvider) {
        this.kind = 1;
        this.authProvider = authProvider;
        this.valueProvider = valueProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                NoAuthLoomApi loomApi = (NoAuthLoomApi) this.valueProvider.get();
                AppInfo appInfo = (AppInfo) this.authProvider.get();
                return new RealNoAuthGetFeatureFlagsWebService(loomApi, appInfo);
            default:
                // Only kind 1 reaches this branch, and its constructor accepts only a
                // DelegatingProvider for authProvider, so this cast holds. The WorkManager is read
                // from the value field without calling get().
                WorkManager workManager = (WorkManager) ((DelegatingProvider) this.authProvider).value;
                String workName = (String) this.valueProvider.get();
                return new WorkManagerUploadScheduler(workManager, workName);
        }
    }
}
