package app.config

import java.net.URL

/**
 * Data class equality covers only the constructor values, not the URLs derived below.
 */
data class ServerConfig(
    // The name of the environment
    val environment: String,
    // Base URI
    val loomBaseUri: URL,
    // CDN base URI
    val loomCDNBaseUri: URL,
    // Web socket base URI
    val loomWebSocketBaseUri: String,
    // Video upload S3 bucket
    val videoUploadS3Bucket: String,
    // OneSignal app id
    val oneSignalAppId: String,
    // Exception header token
    val exceptionHeaderToken: String?,
    // Google client id
    val googleClientId: String,
    // Endpoint of an S3-compatible store reached path-style in place of AWS S3 (a local server's); null for AWS S3
    val videoUploadS3Endpoint: String? = null,
) {
    /**
     * Resolved against the base, so a base path without a trailing slash loses its last segment.
     */
    val graphqlUrl = URL(loomBaseUri, "graphql")

    init {
        // Built but not kept
        URL(loomBaseUri, "api")
    }

    /**
     * Plain concatenation: a trailing slash on the base yields "//graphql".
     */
    val webSocketGraphqlUrl = "$loomWebSocketBaseUri/graphql"

    val supportBaseUrl = "https://support.acme.example"
    val supportArticleUrl = "$supportBaseUrl/hc/en-us/articles/360002244757"
}
