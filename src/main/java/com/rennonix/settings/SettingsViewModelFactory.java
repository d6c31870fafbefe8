package com.rennonix.settings;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.pushnotifications.data.PushNotificationsWebService;
import ih.b_2;
import app.serialization.BatchIndex;

public final class SettingsViewModelFactory implements NotificationsSettingsScreenViewModelFactory {
  public final BatchIndex dependencies;

  public SettingsViewModelFactory(BatchIndex dependencies) {
    this.dependencies = dependencies;
  }

  @Override
  public SettingsViewModel create(NotificationsListRequest request) {
    // Both providers are asked again on every create call. A provider returning another type fails
    // here with a ClassCastException.
    return new SettingsViewModel(
        request,
        (PushNotificationsWebService) ((b_2) dependencies.pushNotificationsWebServiceProvider).get(),
        (AnalyticsLogger) ((b_2) dependencies.analyticsLoggerProvider).get());
  }
}
