/*
 * Builds a callback that logs a Tapped RecordingAnalyticsEvent for whichever item it is given.
 */
package com.rennonix.recording.ui

import androidx.compose.runtime.State
import com.rennonix.analytics.AnalyticsLogger

@Suppress("ktlint:standard:property-naming")
internal fun LensTapLogger(
    analyticsLogger: AnalyticsLogger,
    lensFacing: State<Int?>,
): (RecordingAnalyticsEvent.EventItem) -> Unit =
    { eventItem ->
        analyticsLogger.log(
            RecordingAnalyticsEvent(
                item = eventItem,
                action = RecordingAnalyticsEvent.EventAction.Tapped,
                lensFacing = lensFacing.value,
            ),
        )
    }
