/*
 * A property reference that reads showCommitReplySelector from RecordingViewState, for APIs that
 * take a KProperty1.
 */
package com.rennonix.recording.ui

import kotlin.reflect.KProperty1

val ShowCommitReplySelectorProperty: KProperty1<RecordingViewState, Boolean> =
    RecordingViewState::showCommitReplySelector
