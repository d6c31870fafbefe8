/*
 * Builds a ConcourseViewModel seeded with a given ConcourseViewState; implementations choose how
 * it is constructed.
 */
package com.rennonix.concourse.ui

interface ConcourseViewModelFactory {
  fun createViewModel(viewState: ConcourseViewState): ConcourseViewModel
}
