/*
 * A suspending action that stores the chosen use-case plan as the user's persona through the
 * survey repository.
 */
package com.rennonix.onboarding.ui

import app.graphql.UseCasePlan
import com.rennonix.onboarding.SegmentationSurveyRepository
import kotlinx.coroutines.CoroutineScope

/**
 * An action to submit the selected [UseCasePlan].
 */
internal class SubmitSegmentationSurveyCoroutine(
  private val segmentationSurveyRepository: SegmentationSurveyRepository,
  private val userPersona: UseCasePlan,
) : suspend (CoroutineScope) -> Unit {
  override suspend operator fun invoke(scope: CoroutineScope) {
    // The call suspends until setUserPersona returns, and any exception it throws propagates to
    // the caller.
    segmentationSurveyRepository.setUserPersona(userPersona)
  }
}
