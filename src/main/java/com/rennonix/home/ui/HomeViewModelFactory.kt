package com.rennonix.home.ui

import com.rennonix.i18n.InstantFormatter
import com.rennonix.i18n.RelativeTimeFormatter

/**
 * Builds a HomeViewModel from a HomeState and the two date formatters.
 */
interface HomeViewModelFactory {
    fun create(
        interactor: HomeState,
        relativeTimeFormatter: RelativeTimeFormatter,
        groupedVideosHeaderDateTimePresenter: InstantFormatter,
    ): HomeViewModel
}
