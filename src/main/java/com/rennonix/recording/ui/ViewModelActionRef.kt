/*
 * Applies a SwitchLensReducer, built from the view model, to the view model's recording state.
 */
package com.rennonix.recording.ui

class ViewModelActionRef(private val `$receiver`: RecordingDeckViewModel) : () -> Unit {
    override operator fun invoke() {
        `$receiver`.setRecordingState(SwitchLensReducer(`$receiver`))
    }
}
