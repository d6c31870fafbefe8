/*
 * Builds search view models by pairing the caller's view state and relative-time formatter with a
 * repository, URL resolver, string resources and user account drawn from injected providers.
 */
package com.rennonix.search.ui;

import com.rennonix.i18n.RelativeTimeFormatter;
import com.rennonix.i18n.StringResources;
import com.rennonix.search.data.SearchRepository;
import com.rennonix.usermanagement.UserAccount;

import javax.inject.Provider;
import app.config.UrlResolver;

public final class SearchScreenFactory implements SearchViewModelFactory {

    /**
     * Held for the factory's lifetime; each create call asks all four providers again, so instance
     * sharing depends on how those providers are scoped.
     */
    public final SearchScreenProviders providers;

    public SearchScreenFactory(SearchScreenProviders providers) {
        this.providers = providers;
    }

    // Resolves each dependency from its provider and builds the view model.
    @Override
    public final SearchViewModel create(SearchViewState searchViewState, RelativeTimeFormatter relativeTimeFormatter) {
        SearchScreenProviders provs = this.providers;
        // Arguments follow the SearchViewModel constructor's order, with the formatter passed
        // last.
        return new SearchViewModel(searchViewState, (SearchRepository) ((Provider) provs.searchRepositoryProvider).get(), (UrlResolver) ((Provider) provs.urlResolverProvider).get(), (StringResources) ((Provider) provs.stringResourcesProvider).get(), (UserAccount) ((Provider) provs.userAccountProvider).get(), relativeTimeFormatter);
    }
}
