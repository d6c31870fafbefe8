package analytics

import androidx.compose.runtime.staticCompositionLocalOf
import com.rennonix.analytics.AnalyticsLogger

/**
 * The logger that composables below a provider record their events through.
 */
val LocalAnalyticsLogger = staticCompositionLocalOf<AnalyticsLogger> {
  error("No AnalyticsLogger provided")
}
