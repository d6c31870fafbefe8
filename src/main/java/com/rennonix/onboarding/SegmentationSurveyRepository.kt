/*
 * Declares the persona call used by onboarding code, returning the web service's result type.
 */
package com.rennonix.onboarding

import com.rennonix.onboarding.SegmentationSurveyWebService.SetUserPersonaResult
import app.graphql.UseCasePlan

interface SegmentationSurveyRepository {
  suspend fun setUserPersona(plan: UseCasePlan): SetUserPersonaResult
}
