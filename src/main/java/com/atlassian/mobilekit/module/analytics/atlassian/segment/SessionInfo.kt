/*
 * Immutable session record of an id and its expiry time in epoch milliseconds. Equality covers
 * both fields, and the id's decimal text is precomputed for the sessionId property.
 */
package com.atlassian.mobilekit.module.analytics.atlassian.segment

class SessionInfo(
    val sessionId: Long,
    val expiresAt: Long,
) {
    val sessionIdText = sessionId.toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionInfo) return false

        if (sessionId != other.sessionId) return false
        if (expiresAt != other.expiresAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + expiresAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "Session(id=$sessionId, expiry=$expiresAt)"
    }
}
