/*
 * Saves the seen flag through the preference first, then clears showGuidedTour in the view state.
 */
package com.rennonix.concourse.ui

internal suspend fun ConcourseViewModel.hideGuidedTour() {
  hasSeenGuidedTourPreference.setHasSeenViewerOnlyBanner()
  updateState { copy(showGuidedTour = false) }
}
