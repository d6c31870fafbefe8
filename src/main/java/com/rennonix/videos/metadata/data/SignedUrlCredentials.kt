package com.rennonix.videos.metadata.data

/**
 * Sealed, so a when over its subtypes can be exhaustive without else.
 */
sealed class SignedUrlCredentials {
    data class CloudFrontCredentials(
        val signature: String,
        val keyPairId: String,
        val policy: String,
        val expires: Long,
    ) : SignedUrlCredentials() {
        // Keeps the signed values out of logs
        override fun toString(): String = "CloudFrontCredentials"
    }
}
