package app.config

import com.rennonix.dev.DevSettingsStore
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
     * The server the dev settings chose ("server_config_override", written by AppDevSettingsActivity before it
     * restarts the app): "local" is the local development server, anything else production. The local server's
     * address is the dev setting "local_server_url" when one is stored.
     */
    val current: ServerConfig
        get() = when (DevSettingsStore.serverConfigOverride) {
            "local" -> local(DevSettingsStore.devSettingsSharedPreferences.getString("local_server_url", null))
            else -> PRODUCTION
        }

    private fun local(serverUrl: String?) = PRODUCTION.copy(
        environment = "local",
        loomBaseUri = URL(serverUrl ?: "https://acmelocal.example:4444"),
        loomCDNBaseUri = URL(serverUrl ?: "https://cdn-dev.acme.example"),
        loomWebSocketBaseUri = (serverUrl ?: "wss://acmelocal.example:4444").replaceFirst("http", "ws").trimEnd('/'),
        // The local server's S3-compatible store and bucket, when the dev settings name them.
        videoUploadS3Bucket = DevSettingsStore.devSettingsSharedPreferences.getString("local_s3_bucket", null) ?: PRODUCTION.videoUploadS3Bucket,
        videoUploadS3Endpoint = DevSettingsStore.devSettingsSharedPreferences.getString("local_s3_endpoint", null),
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
