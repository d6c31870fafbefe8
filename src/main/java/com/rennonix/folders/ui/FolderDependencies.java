package com.rennonix.folders.ui;

import com.rennonix.auth.internal.DelegatingProvider;
import javax.inject.Provider;

public final class FolderDependencies {
    public final Provider pagesProvider;
    public final Provider downloadManagerProvider;
    public final Provider offlineManagerProvider;
    public final Provider localeProvider;
    public final Provider settingsProvider;
    public final Provider sessionStoreProvider;
    public final Provider analyticsProvider;
    public final Provider userManagementProvider;

    /**
     * The three DelegatingProvider parameters and the signed-in user come first, which differs from the field order.
     * Arguments of the same declared type can be swapped without a compile error. That mistake
     * shows up only as a ClassCastException in FolderPresenterFactory.create.
     */
    public FolderDependencies(DelegatingProvider localeProvider, DelegatingProvider settingsProvider, DelegatingProvider sessionStoreProvider, Provider userManagementProvider, Provider pagesProvider, Provider downloadManagerProvider, Provider offlineManagerProvider, Provider analyticsProvider) {
        this.pagesProvider = pagesProvider;
        this.downloadManagerProvider = downloadManagerProvider;
        this.offlineManagerProvider = offlineManagerProvider;
        this.localeProvider = localeProvider;
        this.settingsProvider = settingsProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.analyticsProvider = analyticsProvider;
        this.userManagementProvider = userManagementProvider;
    }
}
