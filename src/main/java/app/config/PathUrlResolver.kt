package app.config

import java.net.URL

class PathUrlResolver(val config: ServerConfig) : UrlResolver {
    override fun resolve(path: String): URL {
        require(path.isNotBlank())

        return if (path.startsWith("https://", ignoreCase = true)) {
            URL(path)
        } else {
            URL(config.loomCDNBaseUri, path)
        }
    }
}
