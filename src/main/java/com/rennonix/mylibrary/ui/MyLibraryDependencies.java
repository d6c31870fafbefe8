package com.rennonix.mylibrary.ui;

import com.rennonix.auth.internal.DelegatingProvider;
import javax.inject.Provider;

public final class MyLibraryDependencies {
    public final Provider mediaProvider;
    public final Provider uploadProvider;
    public final Provider videoProvider;
    public final Provider settingsProvider;
    public final Provider dateProvider;
    public final Provider localeProvider;
    public final Provider userManagementProvider;
    public final Provider capabilitiesProvider;

    /**
     * The three DelegatingProviders and the signed-in user come first, which differs from the field order. Providers of
     * the same declared type can be swapped and still compile. The error shows only as a
     * ClassCastException in createViewModel.
     */
    public MyLibraryDependencies(DelegatingProvider settingsProvider, DelegatingProvider dateProvider, DelegatingProvider localeProvider, Provider userManagementProvider, Provider mediaProvider, Provider uploadProvider, Provider videoProvider, Provider capabilitiesProvider) {
        this.mediaProvider = mediaProvider;
        this.uploadProvider = uploadProvider;
        this.videoProvider = videoProvider;
        this.settingsProvider = settingsProvider;
        this.dateProvider = dateProvider;
        this.localeProvider = localeProvider;
        this.userManagementProvider = userManagementProvider;
        this.capabilitiesProvider = capabilitiesProvider;
    }
}
