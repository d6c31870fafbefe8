/*
 * Assembles a FileUploadServiceProvider from nine injected sources: AWS client and transfer
 * factories, server config, two credential creators, an endpoint string, a content URI accessor,
 * an HTTP client and feature flags. The get method draws each value in constructor order and
 * passes them on by position, so the nine fields line up one-to-one with
 * FileUploadServiceProvider's parameters. A new service provider is built on every get call.
 */
package com.rennonix.fileuploading.internal;

import app.config.ServerConfig;
import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.featureflags.FeatureFlagProvider;
import com.rennonix.fileuploading.ContentUriAccessor;
import com.rennonix.fileuploading.internal.aws.AwsS3ClientFactory;
import com.rennonix.fileuploading.internal.aws.TransferUtilityFactory;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class UploadServiceFactory implements Provider {
    public final Provider awsClientProvider;
    public final Provider awsTransferProvider;
    public final Provider sessionProvider;
    public final Provider requestProvider;
    public final Provider configProvider;
    public final Provider endpointProvider;
    public final DelegatingProvider uploadConfigHolder;
    public final Provider httpClientProvider;
    public final Provider featureFlagsProvider;

    /**
     * Field names do not match what the providers yield: as the casts in get show, sessionProvider
     * supplies the ServerConfig, requestProvider the S3CredentialsCreator and configProvider the
     * CredentialsCreator. Several parameters share the type Provider, so swapping two of them
     * compiles and fails only when get casts the result.
     */
    public UploadServiceFactory(Provider awsClientProvider, Provider awsTransferProvider, DelegatingProvider sessionProvider, Provider requestProvider, Provider configProvider, Provider endpointProvider, DelegatingProvider uploadConfigHolder, Provider httpClientProvider, Provider featureFlagsProvider) {
        this.awsClientProvider = awsClientProvider;
        this.awsTransferProvider = awsTransferProvider;
        this.sessionProvider = sessionProvider;
        this.requestProvider = requestProvider;
        this.configProvider = configProvider;
        this.endpointProvider = endpointProvider;
        this.uploadConfigHolder = uploadConfigHolder;
        this.httpClientProvider = httpClientProvider;
        this.featureFlagsProvider = featureFlagsProvider;
    }

    @Override
    public final Object get() {
        AwsS3ClientFactory awsS3ClientFactory = (AwsS3ClientFactory) this.awsClientProvider.get();
        TransferUtilityFactory transferUtilityFactory = (TransferUtilityFactory) this.awsTransferProvider.get();
        // sessionProvider is called through get() here even though it was passed in as a
        // DelegatingProvider; only uploadConfigHolder is read through its field.
        ServerConfig serverConfig = (ServerConfig) this.sessionProvider.get();
        S3CredentialsCreator s3CredentialsCreator = (S3CredentialsCreator) this.requestProvider.get();
        CredentialsCreator credentialsCreator = (CredentialsCreator) this.configProvider.get();
        String endpoint = (String) this.endpointProvider.get();
        // The held value is read straight from value, bypassing get(). The field is already typed
        // DelegatingProvider, so only the cast of the value can fail.
        ContentUriAccessor contentUriAccessor = (ContentUriAccessor) this.uploadConfigHolder.value;
        OkHttpClient httpClient = (OkHttpClient) this.httpClientProvider.get();
        FeatureFlagProvider featureFlagsProvider = (FeatureFlagProvider) this.featureFlagsProvider.get();
        return new FileUploadServiceProvider(awsS3ClientFactory, transferUtilityFactory, serverConfig, s3CredentialsCreator, credentialsCreator, endpoint, contentUriAccessor, httpClient, featureFlagsProvider);
    }
}
