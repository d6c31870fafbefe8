/*
 * Builds a RealUserLoggedInVerifier from six providers, a new one per get() call. The app
 * restarter, sign-in web service, auth service, user manager, account and account repository are
 * resolved in that order and cast to the constructor's parameter types.
 */
package com.rennonix.auth.internal;

public final class InternalAuthFactory implements javax.inject.Provider {

  public final javax.inject.Provider appRestarterProvider;

  public final javax.inject.Provider loginStateStoreProvider;

  public final javax.inject.Provider authServiceProvider;

  public final javax.inject.Provider userManagerProvider;

  public final javax.inject.Provider userAccountProvider;

  public final javax.inject.Provider userAccountRepositoryProvider;

  /**
   * The three middle arguments are DelegatingProviders feeding the auth service, user manager and
   * account; their get() may return a bound instance or build one, depending on each switchId.
   */
  public InternalAuthFactory(
      javax.inject.Provider paramProvider1,
      javax.inject.Provider paramProvider2,
      DelegatingProvider paramDelegatingProvider1,
      DelegatingProvider paramDelegatingProvider2,
      DelegatingProvider paramDelegatingProvider3,
      javax.inject.Provider paramProvider3) {
    this.appRestarterProvider = paramProvider1;
    this.loginStateStoreProvider = paramProvider2;
    this.authServiceProvider = paramDelegatingProvider1;
    this.userManagerProvider = paramDelegatingProvider2;
    this.userAccountProvider = paramDelegatingProvider3;
    this.userAccountRepositoryProvider = paramProvider3;
  }

  @Override
  public final Object get() {
    // A provider yielding the wrong type throws ClassCastException here, not at construction.
    return new RealUserLoggedInVerifier(
        (AppRestarter) this.appRestarterProvider.get(),
        (IsUserSignedInWebService) this.loginStateStoreProvider.get(),
        (com.rennonix.auth.AuthService) this.authServiceProvider.get(),
        (com.rennonix.usermanagement.UserManager) this.userManagerProvider.get(),
        (com.rennonix.usermanagement.UserAccount) this.userAccountProvider.get(),
        (com.rennonix.useraccount.UserAccountRepository) this.userAccountRepositoryProvider.get());
  }
}
