package app.datadog.util

import androidx.compose.foundation.gestures.snapping.c_2
import telemetry.feature.Logger

/**
 * Singletons
 * Singleton instances of our logger and snapper.
 */
object Singletons {
    /**
     * Created once on first access of Singletons and shared by all callers.
     */
    @JvmField
    val zeroInstance = Logger(0)

    @JvmField
    val snappingInstance = c_2()
}
