/*
 * UI analytics event for taps on a player control on the video details screen, tagged with a
 * subcategory.
 */
package com.rennonix.player

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

internal class PlayerControlTappedEvent(subcategory: String) : AnalyticsEvent(
        "player_control",
        "tapped",
        EventType.UI,
        Screen.VideoDetails
) {
    override val properties = mapOf(
            "subcategory" to subcategory
    )
}
