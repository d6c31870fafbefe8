package com.rennonix.recording.data

/**
 * The screen_type values of a recording's video properties: what the recording captures.
 */
object ScreenType {
    const val cam = "cam"
    const val screen = "screen"
    const val screen_cam = "screen_cam"
}
