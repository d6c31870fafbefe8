/*
 * Watches the video-record capability and, on each emitted value, recomputes the viewer-only
 * banner, rate-prompt and guided-tour flags, then writes them with canRecord into the view model's
 * state. run suspends for as long as the capability flow keeps emitting.
 */
package com.rennonix.concourse.ui

import com.rennonix.capabilities.Capabilities

internal class FetchDataCollector(private val viewModel: ConcourseViewModel) {

    suspend fun run() {
        viewModel.capabilitiesManager.observeCapability(Capabilities.videoRecordAccess)
            .collect { hasCapability ->
                // The flags are resolved before the state update because each lookup suspends.
                val showViewOnlyBanner = viewModel.shouldShowViewerOnlyBanner(hasCapability)
                val showRatePromptDialog = viewModel.ratePromptManager.shouldShowRatePrompt()
                val showGuidedTour = viewModel.shouldShowGuidedTour()
                // All four fields go into a single state copy, so canRecord and the three flags
                // change together.
                viewModel.updateState {
                    copy(
                        canRecord = hasCapability,
                        showViewOnlyBanner = showViewOnlyBanner,
                        showRatePromptDialog = showRatePromptDialog,
                        showGuidedTour = showGuidedTour
                    )
                }
            }
    }
}
