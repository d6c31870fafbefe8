/*
 * Creates a SettingsViewModel from the notifications screen state, a push notifications web
 * service and an analytics logger, fetching both services from the dependency providers on every
 * create call.
 */
package com.rennonix.settings;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.pushnotifications.data.PushNotificationsWebService;
import javax.inject.Provider;

public final class SettingsViewModelFactory implements NotificationsSettingsScreenViewModelFactory {
  public final NotificationsSettingsDependencies dependencies;

  public SettingsViewModelFactory(NotificationsSettingsDependencies dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public SettingsViewModel create(NotificationsSettingsScreenViewState request) {
    // The extra Provider casts ignore the fields' declared types, but each get result must still
    // match its cast at runtime.
    return new SettingsViewModel(
        request,
        (PushNotificationsWebService) ((Provider) dependencies.pushNotificationsWebServiceProvider).get(),
        (AnalyticsLogger) ((Provider) dependencies.analyticsLoggerProvider).get());
  }
}
