package com.rennonix.commonnet;

import com.rennonix.fileuploading.internal.UploadJobFactory;

/**
 * switchId 0 builds NetworkConfig, and any other value builds FileUploadManager. The three
 * providers are cast differently per case, so they must match the chosen id.
 */
public final class NetworkSwitchProvider implements ih.b_2 {

  public final int switchId;

  public final ih.b_2 firstProvider;

  public final ih.b_2 secondProvider;

  public final ih.b_2 thirdProvider;

  public NetworkSwitchProvider(
      ih.b_2 firstProvider,
      ih.b_2 secondProvider,
      ih.b_2 thirdProvider,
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
        String userAgentProvider = (String) this.firstProvider.get();
        app.config.ServerConfig serverConfig = (app.config.ServerConfig) this.secondProvider.get();
        app.config.AppInfo appInfo = (app.config.AppInfo) this.thirdProvider.get();
        return new NetworkConfig(userAgentProvider, serverConfig, appInfo);
      default:
        com.rennonix.fileuploading.FileUploadApi fileUploadApi =
            (com.rennonix.fileuploading.FileUploadApi) this.firstProvider.get();
        return new com.rennonix.fileuploading.FileUploadManager(fileUploadApi,
            (com.rennonix.analytics.AnalyticsLogger) this.secondProvider.get(),
            (UploadJobFactory) this.thirdProvider.get());
    }
  }
}
