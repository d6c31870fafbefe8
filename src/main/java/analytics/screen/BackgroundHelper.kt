/*
 * Lets ScreenTracker register for foreground changes and query current foreground state.
 */
package analytics.screen

interface BackgroundHelper {
    fun addListener(tracker: ScreenTracker)

    fun isInForeground(): Boolean
}
