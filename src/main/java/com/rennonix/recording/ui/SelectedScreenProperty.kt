/*
 * A property reference that reads selectedScreen from RecordingViewState, for use wherever a
 * KProperty1 is expected.
 */
package com.rennonix.recording.ui

import kotlin.reflect.KProperty1

val SelectedScreenProperty: KProperty1<RecordingViewState, RecordingMode> =
    RecordingViewState::selectedScreen
