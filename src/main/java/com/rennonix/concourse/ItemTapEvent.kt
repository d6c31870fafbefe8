package com.rennonix.concourse

import com.rennonix.analytics.AnalyticsEvent
import com.rennonix.analytics.EventType
import com.rennonix.analytics.Screen

import java.util.Locale

/**
 * Logs a tap on the given item. The item name is lowercased and its spaces
 * are replaced with underscores.
 **/
internal class ItemTapEvent(item: String) : AnalyticsEvent(
    item.replace(" ", "_").lowercase(Locale.getDefault()),
    "tapped",
    EventType.UI,
    Screen.Home,
)
