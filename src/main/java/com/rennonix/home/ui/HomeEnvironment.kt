package com.rennonix.home.ui

import com.rennonix.i18n.StringResources

interface HomeEnvironment {
    val stringProvider: StringResources
    /**
     * Typed as HomeViewModelFactory, despite the property name.
     */
    val homeUiState: HomeViewModelFactory
}
