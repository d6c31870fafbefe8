/*
 * Returns an empty recent-searches message, built from a fresh builder with no entries.
 */
package com.rennonix.search.data

import com.rennonix.search.RecentSearchesProto

fun clearRecentSearches() = RecentSearchesProto.newBuilder().build()
