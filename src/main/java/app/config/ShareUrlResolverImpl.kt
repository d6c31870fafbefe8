package app.config

import java.net.URL

class ShareUrlResolverImpl(val config: ServerConfig) : ShareUrlResolver {

    override fun resolve(videoId: String): URL {
        require(videoId.isNotBlank())
        return URL(config.loomBaseUri, "share/$videoId")
    }
}
