package com.rennonix.useraccount;

import com.rennonix.useraccount.internal.GetUserInfoWebService;
import javax.inject.Provider;
import kotlinx.coroutines.c0_2;
import media.storage.SessionStorage;

public final class UserAccountProvider implements b_2 {
  public final b_2 tokenProvider;
  public final b_2 accountStoreProvider;
  public final b_2 coroutineScopeProvider;

  public UserAccountProvider(
      b_2 tokenProvider,
      b_2 accountStoreProvider,
      b_2 coroutineScopeProvider) {
    this.tokenProvider = tokenProvider;
    this.accountStoreProvider = accountStoreProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Each get call builds a new RealUserAccountRepository. tokenProvider must supply a
   * SessionStorage and accountStoreProvider a GetUserInfoWebService, or the casts fail.
   */
  @Override
  public Object get() {
    return new RealUserAccountRepository(
        (SessionStorage) tokenProvider.get(),
        (GetUserInfoWebService) accountStoreProvider.get(),
        (c0_2) coroutineScopeProvider.get());
  }
}
