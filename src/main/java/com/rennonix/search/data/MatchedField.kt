/*
 * Pairs a search field type with the list of chunks its text was split into.
 */
package com.rennonix.search.data

data class MatchedField(
    val type: SearchFieldType,
    val chunks: ArrayList<MatchedChunk>,
)
