package com.rennonix.search.ui

/**
 * Chooses which result list is shown; VIDEOS maps to the selector's start button.
 */
internal enum class SearchType {
    VIDEOS,
    FOLDERS,
}
