/*
 * Provides one shared plain object, usable as a common monitor for synchronized blocks.
 */
package app.datadog.util

object SyncLock {
    @JvmField
    val LOCK = Any()
}
