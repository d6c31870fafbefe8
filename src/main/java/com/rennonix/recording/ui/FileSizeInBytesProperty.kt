/*
 * Reads fileSizeInBytes from a view state, and a null is returned unchanged.
 */
package com.rennonix.recording.ui

object FileSizeInBytesProperty {

  fun get(viewState: RecordingViewState): Long? = viewState.fileSizeInBytes
}
