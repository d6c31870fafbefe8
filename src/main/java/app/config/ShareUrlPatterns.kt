package app.config

/**
 * Holds the pattern for share and embed URLs.
 */
object ShareUrlPatterns {

    /**
     * Pattern for valid sharing (and embed) urls
     */
    val SHARE_URL_REGEX =
        Regex("^(http(s?)://)?((stage|www)\\.)?acme\\.example/(share|embed)/\\w*")
}
