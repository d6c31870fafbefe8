package com.rennonix.uploading.data;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.featureflags.internal.FeatureFlagsFactory;
import ih.b_2;
import sessions.RecordingSessionRepository;

public final class UploadServiceProvider implements b_2 {
  public final b_2 clientProvider;
  public final b_2 analyticsProvider;
  public final b_2 settingsProvider;
  public final b_2 storageProvider;

  public UploadServiceProvider(
      b_2 clientProvider,
      b_2 analyticsProvider,
      FeatureFlagsFactory settingsProvider,
      b_2 storageProvider) {
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  /**
   * Each get call builds a new RealHlsUploader. clientProvider supplies the
   * RecordingSessionRepository and settingsProvider the UploadCallbacks, so reordering providers
   * breaks these casts.
   */
  @Override
  public Object get() {
    return new RealHlsUploader(
        (RecordingSessionRepository) clientProvider.get(),
        (AnalyticsLogger) analyticsProvider.get(),
        (UploadCallbacks) settingsProvider.get(),
        (HlsUploadJobFactory) storageProvider.get());
  }
}
