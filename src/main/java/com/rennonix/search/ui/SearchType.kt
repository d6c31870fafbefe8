/*
 * Picks which kind of result the search screen shows.
 */
package com.rennonix.search.ui

enum class SearchType {
    VIDEOS,
    FOLDERS,
}
