package com.rennonix.tokenstorage

import kotlin.time.Duration.Companion.minutes
import timber.log.Timber

/**
 * Parses a Tdp token expiration, falling back to five minutes from now when it is not a number.
 * @return the token expiration as [Long]
 */
fun parseExpiration(expiryString: String): Long {
    return try {
        // Only a plain integer parses; blank, decimal or exponent text takes the fallback.
        expiryString.toLong()
    } catch (e: NumberFormatException) {
        Timber.e(
            e,
            "Tdp token expiration couldn't be converted to long defaulting to 5min from now"
        )
        // Absolute epoch millis: 300000 ms added to the current time.
        5.minutes.inWholeMilliseconds + System.currentTimeMillis()

    }
}
