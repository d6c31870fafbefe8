/*
 * Builds an AtlassianUIViewedTracker on request, acting as a javax.inject.Provider over four other
 * providers. Each get() resolves the session manager, account repository, account and coroutine
 * scope once, in that order, and passes them to a new tracker, so nothing is cached here.
 */
package com.rennonix.analytics.atlassian;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.useraccount.UserAccountRepository;
import com.rennonix.usermanagement.UserAccount;

import kotlinx.coroutines.CoroutineScope;

public final class AtlassianSessionFactory implements javax.inject.Provider {

  public final javax.inject.Provider sessionManagerProvider;

  public final javax.inject.Provider userAccountRepositoryProvider;

  public final javax.inject.Provider userAccountProvider;

  public final javax.inject.Provider scopeProvider;

  /**
   * Argument order differs from field order: the leading DelegatingProvider becomes the account
   * provider, and the next three fill the session manager, repository and scope fields.
   */
  public AtlassianSessionFactory(
      DelegatingProvider paramDelegatingProvider1,
      javax.inject.Provider paramProvider1,
      javax.inject.Provider paramProvider2,
      javax.inject.Provider paramProvider3) {
    this.sessionManagerProvider = paramProvider1;
    this.userAccountRepositoryProvider = paramProvider2;
    this.userAccountProvider = paramDelegatingProvider1;
    this.scopeProvider = paramProvider3;
  }

  @Override
  public final Object get() {
    app.session.SessionManager sessionManager = (app.session.SessionManager) this.sessionManagerProvider.get();
    UserAccountRepository userAccountRepository = (UserAccountRepository) this.userAccountRepositoryProvider.get();
    // A DelegatingProvider's get() returns either its bound value or a newly built object,
    // depending on its switchId; the result must be a UserAccount or this cast throws
    // ClassCastException.
    UserAccount userAccount = (UserAccount) this.userAccountProvider.get();
    CoroutineScope coroutineScope = (CoroutineScope) this.scopeProvider.get();
    return new AtlassianUIViewedTracker(sessionManager, userAccountRepository, userAccount, coroutineScope);
  }
}
