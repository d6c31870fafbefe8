/*
 * Extracts navigateToMyLooms from a RecordingViewState; other input types throw
 * ClassCastException.
 */
package com.rennonix.recording.ui

private object NavigationFlagProperty : Function1<Any, Any> {
    override fun invoke(p0: Any): Any {
        return (p0 as RecordingViewState).navigateToMyLooms
    }
}
