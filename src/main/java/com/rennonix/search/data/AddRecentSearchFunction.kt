/*
 * Returns a new recent-searches message with searchName first, followed by the earlier entries in
 * order. Duplicates are kept and nothing is trimmed.
 */
package com.rennonix.search.data

import com.rennonix.search.RecentSearchProto
import com.rennonix.search.RecentSearchesProto

fun addRecentSearch(
    recentSearchesProto: RecentSearchesProto,
    searchName: String
): RecentSearchesProto =
    RecentSearchesProto.newBuilder()
        .addRecentSearches(RecentSearchProto.newBuilder().setName(searchName).build())
        .addAllRecentSearches(recentSearchesProto.recentSearchesList)
        .build()
