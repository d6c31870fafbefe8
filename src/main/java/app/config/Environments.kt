package app.config

import java.net.URL

object Environments {
    val PRODUCTION = ServerConfig(
        environment = "production",
        loomBaseUri = URL("https://www.acme.example"),
        loomCDNBaseUri = URL("https://cdn.acme.example"),
        loomWebSocketBaseUri = "wss://www.acme.example",
        videoUploadS3Bucket = "acme-media-production",
        oneSignalAppId = "<ONESIGNAL_APP_ID>",
        exceptionHeaderToken = null,
        googleClientId = "<GOOGLE_CLIENT_ID>"
    )

    /**
     * Runs once on first access, after PRODUCTION is built. The only lasting effect is an
     * exception if a URL fails to parse.
     */
    init {
        // Local development endpoints, built but not kept
        val localBaseUri = URL("https://acmelocal.example:4444")
        URL("https://cdn-dev.acme.example")
        URL(localBaseUri, "graphql")
        URL(localBaseUri, "api")
        "wss://acmelocal.example:4444".plus("/graphql")
    }
}
