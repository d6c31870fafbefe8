/*
 * Holds the four fixed home sections, each a HorizontalSectionViewState, plus an optional
 * watch-later count.
 */
package com.rennonix.home.ui

data class HorizontalSectionsViewState(
    val watchLaterCount: Int?,
    val myLibrary: HorizontalSectionViewState,
    val continueWatching: HorizontalSectionViewState,
    val watchLater: HorizontalSectionViewState,
    val history: HorizontalSectionViewState,
)
