/*
 * Supplies a new RealHlsUploader on each get call from four providers, each queried once per call.
 */
package com.rennonix.uploading.data;

import com.rennonix.analytics.AnalyticsLogger;
import com.rennonix.featureflags.internal.FeatureFlagsFactory;
import javax.inject.Provider;
import com.rennonix.recording.data.RecordingSessionRepository;

public final class UploadServiceProvider implements Provider {
  public final Provider clientProvider;
  public final Provider analyticsProvider;
  public final Provider settingsProvider;
  public final Provider storageProvider;

  /**
   * settingsProvider must be a FeatureFlagsFactory at construction, yet get casts its result to
   * UploadCallbacks, so that factory has to produce one.
   */
  public UploadServiceProvider(
      Provider clientProvider,
      Provider analyticsProvider,
      FeatureFlagsFactory settingsProvider,
      Provider storageProvider) {
    this.clientProvider = clientProvider;
    this.analyticsProvider = analyticsProvider;
    this.settingsProvider = settingsProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public Object get() {
    // clientProvider fills the RecordingSessionRepository slot and storageProvider fills the
    // UploadJobFactory slot.
    return new RealHlsUploader(
        (RecordingSessionRepository) clientProvider.get(),
        (AnalyticsLogger) analyticsProvider.get(),
        (UploadCallbacks) settingsProvider.get(),
        (UploadJobFactory) storageProvider.get());
  }
}
