package com.rennonix.search.ui

import javax.inject.Provider

/**
 * The providers SearchScreenFactory asks each time it builds a SearchViewModel.
 */
class SearchScreenProviders(
    @JvmField val searchRepositoryProvider: Provider<*>,
    @JvmField val urlResolverProvider: Provider<*>,
    @JvmField val stringResourcesProvider: Provider<*>,
    @JvmField val userAccountProvider: Provider<*>,
)
