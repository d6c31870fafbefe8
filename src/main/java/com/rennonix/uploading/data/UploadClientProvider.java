/*
 * Supplies a new UploadServiceManager on every get call, assembled from nine injected providers
 * that are each asked once per call. The providers are raw, so their output types are checked only
 * when the casts in get run. The cast applied to each provider in get, not its field name, sets
 * what that provider must supply.
 */
package com.rennonix.uploading.data;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.tokenstorage.TdpTokenStorage;
import com.rennonix.uploading.data.aws.AmazonS3ClientFactory;
import com.rennonix.uploading.data.aws.S3CredentialsCreator;
import com.rennonix.uploading.data.aws.S3UploaderFactory;
import app.config.ServerConfig;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import com.rennonix.recording.data.RecordingSessionRepository;
import media.storage.SegmentFileStore;

public final class UploadClientProvider implements Provider {
  public final Provider awsUploaderProvider;
  public final Provider awsConfigProvider;
  public final Provider authProvider;
  public final Provider sessionProvider;
  public final Provider awsTransferProvider;
  public final Provider uploadLogProvider;
  public final Provider tokenStorageProvider;
  public final Provider httpClientProvider;
  public final Provider featureFlagsProvider;

  /**
   * Parameter order differs from the UploadServiceManager argument order: authProvider comes first
   * here but third there, so callers must wire to this signature.
   */
  public UploadClientProvider(
      DelegatingProvider authProvider,
      Provider awsUploaderProvider,
      Provider awsConfigProvider,
      Provider sessionProvider,
      Provider awsTransferProvider,
      Provider uploadLogProvider,
      Provider tokenStorageProvider,
      Provider httpClientProvider,
      Provider featureFlagsProvider) {
    this.awsUploaderProvider = awsUploaderProvider;
    this.awsConfigProvider = awsConfigProvider;
    // Accepted as a DelegatingProvider but stored as a plain Provider, and only its get result is
    // used.
    this.authProvider = authProvider;
    this.sessionProvider = sessionProvider;
    this.awsTransferProvider = awsTransferProvider;
    this.uploadLogProvider = uploadLogProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.httpClientProvider = httpClientProvider;
    this.featureFlagsProvider = featureFlagsProvider;
  }

  @Override
  public Object get() {
    // Arguments are positional: for example, authProvider must yield a ServerConfig and
    // sessionProvider a SegmentFileStore. Otherwise a ClassCastException is thrown here before the
    // manager is built.
    return new UploadServiceManager(
        (AmazonS3ClientFactory) awsUploaderProvider.get(),
        (S3UploaderFactory) awsConfigProvider.get(),
        (ServerConfig) authProvider.get(),
        (SegmentFileStore) sessionProvider.get(),
        (S3CredentialsCreator) awsTransferProvider.get(),
        (RecordingSessionRepository) uploadLogProvider.get(),
        (TdpTokenStorage) tokenStorageProvider.get(),
        (OkHttpClient) httpClientProvider.get(),
        (FeatureFlagProvider) featureFlagsProvider.get());
  }
}
