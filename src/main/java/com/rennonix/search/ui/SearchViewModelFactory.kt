package com.rennonix.search.ui

import com.rennonix.i18n.RelativeTimeFormatter

/**
 * Creates a [SearchViewModel] for the given view state.
 */
interface SearchViewModelFactory {
    /**
     * Each call receives the initial view state and the formatter to use.
     */
    fun create(viewState: SearchViewState, dateTimePresenter: RelativeTimeFormatter): SearchViewModel
}
