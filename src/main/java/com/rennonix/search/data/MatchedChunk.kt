/*
 * Holds one piece of a field's text and whether that piece is a match.
 */
package com.rennonix.search.data

data class MatchedChunk(
    val text: String,
    val match: Boolean
)
