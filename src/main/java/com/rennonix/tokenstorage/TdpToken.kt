/*
 * Holds a token string paired with its expiration as a Long.
 */
package com.rennonix.tokenstorage

data class TdpToken(val token: String, val expiration: Long)
