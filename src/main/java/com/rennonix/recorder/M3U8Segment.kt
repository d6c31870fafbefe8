/*
 * One playlist entry: a fragment's file name and duration in microseconds.
 */
package com.rennonix.recorder

data class M3U8Segment(
    val durationUs: Long,
    val fileName: String,
)
