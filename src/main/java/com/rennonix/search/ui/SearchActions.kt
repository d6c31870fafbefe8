package com.rennonix.search.ui

interface SearchActions<T> {
        fun onQueryChanged(query: String)
        /**
         * Suspends while the next page of the current search loads.
         */
        suspend fun performSearch()
        fun clearSearch()
    }
