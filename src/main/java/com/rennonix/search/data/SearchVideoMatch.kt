/*
 * A single video search hit with its display fields, creation time and the fields that matched.
 */
package com.rennonix.search.data

import java.time.Instant

data class SearchVideoMatch(
        val videoId: String,
        val videoTitle: String,
        val thumbnail: String?,
        val ownerDisplayName: String,
        val durationInSecs: Int,
        val createdAt: Instant,
        val matchedFields: ArrayList<MatchedField>,
)
