package com.rennonix.home.ui

import com.rennonix.i18n.RelativeTimeFormatter

/**
 * Builds a HomeViewModel from a HomeState and formatter; the last argument may be null.
 */
internal interface HomeViewModelFactory {
    fun create(
        interactor: HomeState,
        relativeTimeFormatter: RelativeTimeFormatter,
        alarmClock: pf.a_2?,
    ): HomeViewModel
}
