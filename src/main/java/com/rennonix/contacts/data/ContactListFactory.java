/*
 * Each get() call builds a new RealContactsRepository from a user account repository and a search
 * data source, each pulled from its own provider during that call.
 */
package com.rennonix.contacts.data;

import com.rennonix.search.data.SearchDataSource;
import com.rennonix.useraccount.UserAccountRepository;
import javax.inject.Provider;

public final class ContactListFactory implements Provider {
  public final Provider userAccountProvider;
  public final Provider searchProvider;

  public ContactListFactory(Provider userAccountProvider, Provider searchProvider) {
    this.userAccountProvider = userAccountProvider;
    this.searchProvider = searchProvider;
  }

  @Override
  public final Object get() {
    // If a provider yields an object of another type, the cast throws ClassCastException before
    // any repository exists.
    UserAccountRepository userAccount = (UserAccountRepository) this.userAccountProvider.get();
    SearchDataSource dataSource = (SearchDataSource) this.searchProvider.get();
    return new RealContactsRepository(userAccount, dataSource);
  }
}
