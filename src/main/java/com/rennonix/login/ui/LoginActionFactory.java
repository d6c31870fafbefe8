/*
 * Creates an AuthProcessingViewModel for a given view state and auth action. The auth service,
 * user session, analytics logger and app info come from the four slots of an HlsAudioPlaylist
 * holder. Each slot is cast to inject.Provider, not javax.inject.Provider, and get is called on
 * every create.
 */
package com.rennonix.login.ui;

import app.config.AppInfo;
import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.auth.AuthService;
import com.rennonix.usermanagement.UserSession;
import inject.Provider;

public final class LoginActionFactory implements LoginActionFactoryInterface {
    public final HlsAudioPlaylist dependencies;

    public LoginActionFactory(HlsAudioPlaylist dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final AuthProcessingViewModel create(AuthProcessingViewState authProcessingViewState, AuthAction authAction) {
        HlsAudioPlaylist dependencies = this.dependencies;
        AuthService authService = (AuthService) ((Provider) dependencies.first).get();
        UserSession session = (UserSession) ((Provider) dependencies.second).get();
        AnalyticsLogger analyticsLogger = (AnalyticsLogger) ((Provider) dependencies.third).get();
        AppInfo appInfo = (AppInfo) ((Provider) dependencies.fourth).get();
        return new AuthProcessingViewModel(authProcessingViewState, authAction, authService, session, analyticsLogger, appInfo);
    }
}
