/*
 * Builds an EmailVerificationViewModel by taking one object from each of the creator's four
 * providers. It casts each to its expected type and places them between the caller's starting
 * state and verification token.
 */
package com.rennonix.login.ui;

import com.rennonix.auth.AuthService;
import com.rennonix.useraccount.UserAccountRepository;
import com.rennonix.usermanagement.UserAccount;
import com.rennonix.usermanagement.UserSession;

/**
 * Builds an {@link EmailVerificationViewModel} for a starting state and an optional verification
 * token from the creator's providers.
 */
public final class RealEmailVerificationViewModelFactory implements EmailVerificationViewModelFactory {
  /**
   * The providers are read at each create call, not when the factory is built.
   */
  public final EmailVerificationViewModelCreator creator;

  public RealEmailVerificationViewModelFactory(EmailVerificationViewModelCreator creator) {
    this.creator = creator;
  }

  @Override
  public final EmailVerificationViewModel create(
      EmailVerificationViewState state, String verificationToken) {
    // Each create call asks every provider once; if a provider returns an object of another type,
    // its cast throws ClassCastException.
    return new EmailVerificationViewModel(
        state,
        (UserAccountRepository) creator.userAccountRepositoryProvider.get(),
        (UserAccount) creator.userAccountProvider.get(),
        (UserSession) creator.userSessionProvider.get(),
        (AuthService) creator.authServiceProvider.get(),
        verificationToken);
  }
}
