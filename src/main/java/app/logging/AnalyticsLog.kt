package app.logging

import timber.log.Timber

/**
 * Writes the analytics module's log messages through Timber, under the logger's tag.
 */
object AnalyticsLog {
    /**
     * Logs at debug level; the message is built only when a tree is planted.
     */
    inline fun debug(logger: AnalyticsLogger, message: () -> String) {
        if (Timber.treeCount > 0) Timber.tag(logger.tag).d(message())
    }
}
