package com.rennonix.videodetails.ui

/**
 * Enumerates the three tray triggers: action bar tray, long press and reactions.
 */
enum class TrayTrigger {
    ACTION_BAR_TRAY,
    LONG_PRESS,
    REACTIONS
}
