package app.config

import java.net.URL

/**
 * Interface for resolving share URLs for a given video ID.
 */
fun interface ShareUrlResolver {
    /**
     * Resolves the share URL for the given [videoId].
     */
    fun resolve(videoId: String): URL
}
