/*
 * Exposes a reference to RecordingViewState.isPaused, widened through pausedRef to a KProperty1
 * that returns Any.
 */
package com.rennonix.recording.ui

import kotlin.reflect.KProperty1

object IsPausedProperty {
    val IsPausedProperty = RecordingViewState::isPaused
    val pausedRef: KProperty1<RecordingViewState, Any> get() = IsPausedProperty
}
