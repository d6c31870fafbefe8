package com.rennonix.player

/**
 * Represents a reaction marker on the timeline scrubber.
 *
 * @property timestampInMs Time in milliseconds where the reaction occurs.
 * @property reaction Reaction emoji shortcode.
 */
public data class TimeBarReaction(val timestampInMs: Int, val reaction: String)
