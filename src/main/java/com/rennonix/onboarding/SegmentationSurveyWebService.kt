/*
 * Declares the persona call and its two-object sealed result, so a when over it needs no else
 * branch.
 */
package com.rennonix.onboarding

import app.graphql.UseCasePlan

interface SegmentationSurveyWebService {
  suspend fun setUserPersona(plan: UseCasePlan): SetUserPersonaResult

  sealed class SetUserPersonaResult {
    object SetUserPersonaSuccess : SetUserPersonaResult()
    object SetUserPersonaFailure : SetUserPersonaResult()
  }
}
