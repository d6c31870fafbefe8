/*
 * Builds a reducer that copies the IntRef's element into countdownSecondsLeft when the reducer is
 * applied, not when it is built.
 */
package com.rennonix.recording.ui

import kotlin.jvm.internal.Ref

@Suppress("ktlint:standard:property-naming")
internal fun SetElapsedSecondsReducer(seconds: Ref.IntRef): (RecordingViewState) -> RecordingViewState =
    {
        it.copy(countdownSecondsLeft = seconds.element)
    }
