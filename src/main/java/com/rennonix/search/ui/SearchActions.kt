package com.rennonix.search.ui

interface SearchActions<T> {
        fun onQueryChanged(query: String)
        /**
         * Suspends. It can return null as well as an empty list.
         */
        suspend fun performSearch(): List<VideoSearchResultViewState>?
        fun clearSearch()
    }
