/*
 * Reducer that toggles lensFacing, logs a SwitchLens tapped event carrying the new value, and
 * returns a copy holding it. Only 0 maps to 1, and any other value maps to 0, so 2 also becomes 0.
 */
package com.rennonix.recording.ui

class SwitchLensReducer(private val viewModel: RecordingDeckViewModel) :
  (RecordingViewState) -> RecordingViewState {

  override fun invoke(viewState: RecordingViewState): RecordingViewState {
    val switchLens = if (viewState.lensFacing == 0) 1 else 0

    viewModel.analyticsLogger.log(
      RecordingAnalyticsEvent(RecordingAnalyticsEvent.EventItem.SwitchLens, RecordingAnalyticsEvent.EventAction.Tapped, switchLens)
    )

    return viewState.copy(lensFacing = switchLens)
  }
}
