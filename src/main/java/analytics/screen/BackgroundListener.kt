package analytics.screen

/**
 * Told when the app process moves to the foreground or the background.
 */
interface BackgroundListener {
    fun onForeground()

    fun onBackground()
}
