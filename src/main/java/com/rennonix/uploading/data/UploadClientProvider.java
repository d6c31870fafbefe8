package com.rennonix.uploading.data;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.tokenstorage.TdpTokenStorage;
import com.rennonix.uploading.data.aws.AmazonS3ClientFactory;
import com.rennonix.uploading.data.aws.S3CredentialsCreator;
import com.rennonix.uploading.data.aws.S3UploaderFactory;
import app.config.ServerConfig;
import ih.b_2;
import okhttp3.u_2;
import sessions.RecordingSessionRepository;
import media.storage.SegmentFileStore;

public final class UploadClientProvider implements b_2 {
  public final b_2 awsUploaderProvider;
  public final b_2 awsConfigProvider;
  public final b_2 authProvider;
  public final b_2 sessionProvider;
  public final b_2 awsTransferProvider;
  public final b_2 uploadLogProvider;
  public final b_2 tokenStorageProvider;
  public final b_2 httpClientProvider;
  public final b_2 featureFlagsProvider;

  public UploadClientProvider(
      DelegatingProvider authProvider,
      b_2 awsUploaderProvider,
      b_2 awsConfigProvider,
      b_2 sessionProvider,
      b_2 awsTransferProvider,
      b_2 uploadLogProvider,
      b_2 tokenStorageProvider,
      b_2 httpClientProvider,
      b_2 featureFlagsProvider) {
    this.awsUploaderProvider = awsUploaderProvider;
    this.awsConfigProvider = awsConfigProvider;
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.awsTransferProvider = awsTransferProvider;
    this.uploadLogProvider = uploadLogProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.httpClientProvider = httpClientProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  /**
   * Builds a new UploadServiceManager on every get call, with no caching. Each of the nine
   * providers is asked once per call.
   */
  @Override
  public Object get() {
    // Argument order follows the constructor, not the field names. For example, authProvider
    // supplies the ServerConfig, sessionProvider the SegmentFileStore and uploadLogProvider the
    // RecordingSessionRepository. A mismatched type throws ClassCastException here.
    return new UploadServiceManager(
        (AmazonS3ClientFactory) awsUploaderProvider.get(),
        (S3UploaderFactory) awsConfigProvider.get(),
        (ServerConfig) authProvider.get(),
        (SegmentFileStore) sessionProvider.get(),
        (S3CredentialsCreator) awsTransferProvider.get(),
        (RecordingSessionRepository) uploadLogProvider.get(),
        (TdpTokenStorage) tokenStorageProvider.get(),
        (u_2) httpClientProvider.get(),
        (FeatureFlagProvider) featureFlagsProvider.get());
  }
}
