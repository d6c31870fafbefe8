package logging

import timber.log.Timber

/** A logger that writes through Timber under its own [tag]. */
class TaggedLogger(val tag: String)

/** The named loggers of the analytics module. */
object Loggers {
    val components = TaggedLogger("AnalyticsComponents")
    val hosts = TaggedLogger("AnalyticsHosts")
}

/** Logs [message] at debug level; the message is built only when a tree is planted. */
inline fun TaggedLogger.d(message: () -> String) {
    if (Timber.treeCount > 0) Timber.tag(tag).d(message())
}
