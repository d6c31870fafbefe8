/*
 * Chooses, by a switchId fixed at construction, one of four objects to build from two providers:
 * an AuthConfig, a NoAuthCommentsRepository, a RecordingRepositoryImpl or a SearchRepositoryImpl.
 * Each get() builds a new instance, calling the first provider before the second.
 */
package com.rennonix.auth;

import android.content.Context;

import com.rennonix.comments.data.NoAuthCommentsRepository;
import com.rennonix.recording.data.RecordingRepositoryImpl;
import com.rennonix.search.data.SearchDataSource;

public final class AuthSwitchProvider implements javax.inject.Provider {

  public final int switchId;

  public final javax.inject.Provider firstProvider;

  public final javax.inject.Provider secondProvider;

  public AuthSwitchProvider(javax.inject.Provider paramProvider1, javax.inject.Provider paramProvider2, int paramInt1) {
    this.switchId = paramInt1;
    this.firstProvider = paramProvider1;
    this.secondProvider = paramProvider2;
  }

  @Override
  public final Object get() {
    // Both providers are cast differently per case, so they must be paired with the id they were
    // built for; for example, id 2 needs a LoomApi provider first and a FeatureFlagProvider
    // second.
    switch (this.switchId) {
      case 0:
        return new AuthConfig((Context) this.firstProvider.get(),
            (com.rennonix.commonnet.OkHttpClientFactory) this.secondProvider.get());
      case 1:
        com.rennonix.comments.data.CommentsApi2 commentsClient =
            (com.rennonix.comments.data.CommentsApi2) this.firstProvider.get();
        return new NoAuthCommentsRepository(commentsClient,
            (com.rennonix.i18n.StringResources) this.secondProvider.get());
      case 2:
        com.rennonix.api.LoomApi recordingsApi = (com.rennonix.api.LoomApi) this.firstProvider.get();
        return new RecordingRepositoryImpl(recordingsApi,
            (com.rennonix.featureflags.FeatureFlagProvider) this.secondProvider.get());
      // Catches id 3 and every other value, including negatives.
      default:
        return new com.rennonix.search.data.SearchRepositoryImpl((media.storage.SessionStorage) this.firstProvider.get(),
            (SearchDataSource) this.secondProvider.get());
    }
  }
}
