package com.rennonix.player

/**
 * Represents a comment marker on the timeline scrubber.
 *
 * @property timestampInMs Time in milliseconds when the comment marker is shown.
 * @property numComments Number of comments at the timestamp.
 */
public data class TimeBarComment(val timestampInMs: Int, val numComments: Int)
