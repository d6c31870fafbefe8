package com.rennonix.search

import com.rennonix.i18n.StringResources
import com.rennonix.search.ui.SearchViewModelFactory

/**
 * What the search screen needs from the app component to build its view model.
 */
interface SearchDependencies {
    val searchViewModelFactory: SearchViewModelFactory

    val stringResources: StringResources
}
