package com.rennonix.login.ui;

import javax.inject.Provider;

/**
 * The providers an {@link EmailVerificationViewModel} is built from, in the order of its
 * constructor: account repository, signed-in user, user session and auth service.
 */
public final class EmailVerificationViewModelCreator {
  public final Provider<?> userAccountRepositoryProvider;
  public final Provider<?> userAccountProvider;
  public final Provider<?> userSessionProvider;
  public final Provider<?> authServiceProvider;

  public EmailVerificationViewModelCreator(
      Provider<?> userAccountRepositoryProvider,
      Provider<?> userAccountProvider,
      Provider<?> userSessionProvider,
      Provider<?> authServiceProvider) {
    this.userAccountRepositoryProvider = userAccountRepositoryProvider;
    this.userAccountProvider = userAccountProvider;
    this.userSessionProvider = userSessionProvider;
    this.authServiceProvider = authServiceProvider;
  }
}
