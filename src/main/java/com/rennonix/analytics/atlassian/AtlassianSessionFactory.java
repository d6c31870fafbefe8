package com.rennonix.analytics.atlassian;

import com.rennonix.auth.internal.DelegatingProvider;
import com.rennonix.useraccount.UserAccountRepository;
import com.rennonix.usermanagement.UserAccount;

import kotlinx.coroutines.c0_2;

/**
 * Builds a new AtlassianUIViewedTracker on every get(), asking each provider for its dependency
 * again each time.
 */
public final class AtlassianSessionFactory implements ih.b_2 {

  public final ih.b_2 sessionManagerProvider;

  public final ih.b_2 userAccountRepositoryProvider;

  public final ih.b_2 userAccountProvider;

  public final ih.b_2 scopeProvider;

  public AtlassianSessionFactory(
      DelegatingProvider paramDelegatingProvider1,
      ih.b_2 paramProvider1,
      ih.b_2 paramProvider2,
      ih.b_2 paramProvider3) {
    this.sessionManagerProvider = paramProvider1;
    this.userAccountRepositoryProvider = paramProvider2;
    // The user account comes from a DelegatingProvider, so what it returns depends on that
    // provider's switchId.
    this.userAccountProvider = paramDelegatingProvider1;
    this.scopeProvider = paramProvider3;
  }

  @Override
  public final Object get() {
    app.session.SessionManager sessionManager = (app.session.SessionManager) this.sessionManagerProvider.get();
    UserAccountRepository userAccountRepository = (UserAccountRepository) this.userAccountRepositoryProvider.get();
    UserAccount userAccount = (UserAccount) this.userAccountProvider.get();
    c0_2 coroutineScope = (c0_2) this.scopeProvider.get();
    return new AtlassianUIViewedTracker(sessionManager, userAccountRepository, userAccount, coroutineScope);
  }
}
