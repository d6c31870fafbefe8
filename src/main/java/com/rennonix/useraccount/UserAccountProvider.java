/*
 * Supplies a new RealUserAccountRepository on each get call, built from a session storage, a
 * user-info web service and a coroutine scope taken from three providers.
 */
package com.rennonix.useraccount;

import com.rennonix.useraccount.internal.GetUserInfoWebService;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import media.storage.SessionStorage;

public final class UserAccountProvider implements Provider<Object> {
  public final Provider<?> tokenProvider;
  public final Provider<?> accountStoreProvider;
  public final Provider<?> coroutineScopeProvider;

  public UserAccountProvider(
      Provider<?> tokenProvider,
      Provider<?> accountStoreProvider,
      Provider<?> coroutineScopeProvider) {
    this.tokenProvider = tokenProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public Object get() {
    // The wildcard providers give no compile-time type check, so tokenProvider must yield a
    // SessionStorage and accountStoreProvider a GetUserInfoWebService, or the cast throws.
    return new RealUserAccountRepository(
        (SessionStorage) tokenProvider.get(),
        (GetUserInfoWebService) accountStoreProvider.get(),
        (CoroutineScope) coroutineScopeProvider.get());
  }
}
