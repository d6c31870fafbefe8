package auth.login

import com.rennonix.recording.ui.ScreenAnalyticsEvent

/**
 * Forwards the name and kind unchanged to ScreenAnalyticsEvent, adding nothing.
 */
class RecordingStopEvent(name: kotlin.String, kind: kotlin.Int) : ScreenAnalyticsEvent(name, kind)
