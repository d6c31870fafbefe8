/*
 * Passes a plan to the web service and maps its result onto the same two objects. On failure it
 * also logs an error through Timber.
 */
package com.rennonix.onboarding

import com.rennonix.onboarding.SegmentationSurveyWebService.SetUserPersonaResult
import app.graphql.UseCasePlan
import timber.log.Timber

class RealSegmentationSurveyRepository(
  private val segmentationSurveyWebService: SegmentationSurveyWebService
) : SegmentationSurveyRepository {

  override suspend fun setUserPersona(plan: UseCasePlan): SetUserPersonaResult =
    when (segmentationSurveyWebService.setUserPersona(plan)) {
      is SetUserPersonaResult.SetUserPersonaSuccess -> SetUserPersonaResult.SetUserPersonaSuccess
      is SetUserPersonaResult.SetUserPersonaFailure -> {
        // The web service folds API errors and unsuccessful payloads into this one failure, so the
        // log cannot tell them apart.
        Timber.e("Server did not set user persona")
        SetUserPersonaResult.SetUserPersonaFailure
      }
    }
}
