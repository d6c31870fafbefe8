/*
 * Serves as a two-way factory provider whose result type follows the switchId, given last at
 * construction. Each get() calls all three providers in order, first to third, and passes their
 * results to a new object, so nothing is cached here.
 */
package com.rennonix.commonnet;

import com.rennonix.fileuploading.internal.UploadJobFactory;

/**
 * switchId 0 builds OkHttpClientFactory, and any other value builds RealVideoFileUploader. The three
 * providers are cast differently per case, so they must match the chosen id.
 */
public final class NetworkSwitchProvider implements javax.inject.Provider {

  public final int switchId;

  public final javax.inject.Provider firstProvider;

  public final javax.inject.Provider secondProvider;

  public final javax.inject.Provider thirdProvider;

  public NetworkSwitchProvider(
      javax.inject.Provider firstProvider,
      javax.inject.Provider secondProvider,
      javax.inject.Provider thirdProvider,
      int paramInt2) {
    this.switchId = paramInt2;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  @Override
  public final Object get() {
    switch (this.switchId) {
      case 0:
        // Case 0 expects a String, a ServerConfig and an AppInfo, in that provider order.
        String userAgentProvider = (String) this.firstProvider.get();
        app.config.ServerConfig serverConfig = (app.config.ServerConfig) this.secondProvider.get();
        app.config.AppInfo appInfo = (app.config.AppInfo) this.thirdProvider.get();
        return new OkHttpClientFactory(userAgentProvider, serverConfig, appInfo);
      // Catches every id but 0, including negatives; the providers must then yield an
      // UploadSessionRepository, an AnalyticsLogger and an UploadJobFactory, or a cast throws
      // ClassCastException.
      default:
        com.rennonix.fileuploading.UploadSessionRepository fileUploadApi =
            (com.rennonix.fileuploading.UploadSessionRepository) this.firstProvider.get();
        return new com.rennonix.fileuploading.RealVideoFileUploader(fileUploadApi,
            (com.rennonix.analytics.AnalyticsLogger) this.secondProvider.get(),
            (UploadJobFactory) this.thirdProvider.get());
    }
  }
}
