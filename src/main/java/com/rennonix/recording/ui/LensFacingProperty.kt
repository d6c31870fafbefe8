/*
 * Wraps a reference to RecordingViewState.lensFacing in a private field and hands it out through
 * lensFacingRef, typed as a KProperty1 that returns Any.
 */
package com.rennonix.recording.ui

import kotlin.reflect.KProperty1

object LensFacingProperty {
    @Suppress("ktlint:standard:property-naming")
    private val LensFacingProperty: KProperty1<RecordingViewState, Any> = RecordingViewState::lensFacing

    val lensFacingRef: KProperty1<RecordingViewState, Any> get() = LensFacingProperty
}
