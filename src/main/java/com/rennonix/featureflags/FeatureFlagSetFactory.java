/*
 * Each get() call builds a new RealFeatureFlagRepository. Its inputs are a root directory
 * provider, a feature flags web service, a string key and a feature flag mapper. Each is pulled
 * from its own provider in constructor argument order.
 */
package com.rennonix.featureflags;

import com.rennonix.featureflags.internal.FeatureFlagsWebService;
import com.rennonix.useraccount.FeatureFlagMapper;
import javax.inject.Provider;
import media.storage.RootDirectoryProvider;

public final class FeatureFlagSetFactory implements Provider {
  public final Provider sourceProvider;
  public final Provider internalStoreProvider;
  public final Provider keyProvider;
  public final Provider accountProvider;

  public FeatureFlagSetFactory(Provider sourceProvider, Provider internalStoreProvider,
      Provider keyProvider, Provider accountProvider) {
    this.sourceProvider = sourceProvider;
    this.internalStoreProvider = internalStoreProvider;
    this.keyProvider = keyProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public final Object get() {
    RootDirectoryProvider source = (RootDirectoryProvider) this.sourceProvider.get();
    FeatureFlagsWebService internalStore = (FeatureFlagsWebService) this.internalStoreProvider.get();
    // The key provider must yield a String. A null passes the cast unchanged, while any other type
    // throws ClassCastException.
    String key = (String) this.keyProvider.get();
    FeatureFlagMapper account = (FeatureFlagMapper) this.accountProvider.get();
    return new RealFeatureFlagRepository(source, internalStore, key, account);
  }
}
