/*
 * Builds a MainSettingsViewModel for a given initial view state. It takes one object from each
 * provider in the shared MainSettingsDependencies and casts each to the type the constructor
 * expects. Every create call asks each provider again, so whether the pieces are shared or fresh
 * depends on those providers.
 */
package com.rennonix.settings;

import com.rennonix.auth.AuthService;
import com.rennonix.auth.SessionRefresher;
import com.rennonix.auth.UserSettingsSource;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.i18n.StringResources;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.usermanagement.UserSession;
import app.config.AppInfo;
import com.rennonix.dev.DevFlagList;

import java.util.ArrayList;

public final class SettingsPresenterFactory implements MainSettingsViewModelFactory {
  public final MainSettingsDependencies dependencies;

  public SettingsPresenterFactory(MainSettingsDependencies dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public MainSettingsViewModel create(MainSettingsViewState initialViewState) {
    // The flag list is read here but its value is not used.
    ArrayList devFlags = DevFlagList.flags;
    // Arguments are positional and must match the MainSettingsViewModel constructor. A provider
    // that yields the wrong type fails here with a ClassCastException. This factory always passes
    // false as the last argument.
    return new MainSettingsViewModel(
        initialViewState,
        (UserAccount) dependencies.userAccountProvider.get(),
        (AppInfo) dependencies.appInfoProvider.get(),
        (UserSettingsSource) dependencies.userSettingsSourceProvider.get(),
        (SessionRefresher) dependencies.sessionRefresherProvider.get(),
        (AuthService) dependencies.authServiceProvider.get(),
        (UserSession) dependencies.userSessionProvider.get(),
        (StringResources) dependencies.stringResourcesProvider.get(),
        (FeatureFlagProvider) dependencies.featureFlagProvider.get(),
        false);
  }
}
