package com.rennonix.concourse.ui

internal suspend fun ConcourseViewModel.hideGuidedTour() {
  // The flag is saved first, so a failing write leaves the tour shown.
  guidedTourPreference.setHasSeenViewerOnlyBanner()
  setState { copy(showGuidedTour = false) }
}
