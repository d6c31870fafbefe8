/*
 * Names the two phases of a search: not yet started, or under way.
 */
package com.rennonix.search.ui

enum class SearchState {
        INITIAL,
        ACTIVE_SEARCH
    }
