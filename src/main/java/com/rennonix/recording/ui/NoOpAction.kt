/*
 * Shared click handler that does nothing, for callers requiring a () -> Unit.
 */
package com.rennonix.recording.ui

object NoOpAction: () -> Unit {
    override operator fun invoke() { }
}
