/*
 * Lifecycle states of a recorder: started, stopped, paused, resumed.
 */
package com.rennonix.recorder

internal enum class RecorderState {
    STARTED,
    STOPPED,
    PAUSED,
    RESUMED,
}
