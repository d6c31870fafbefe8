/*
 * Returns a new InMemoryCredentialsStore on every get(); InstanceHolder keeps one shared factory,
 * created on first access.
 */
package com.rennonix.commonnet;

public final class NetworkClientProvider implements javax.inject.Provider {

  @Override
  public final Object get() {
    return new InMemoryCredentialsStore();
  }

  public static final class InstanceHolder {

    public static final NetworkClientProvider INSTANCE = new NetworkClientProvider();
  }
}
