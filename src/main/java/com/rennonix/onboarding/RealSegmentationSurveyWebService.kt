/*
 * Sends the plan through LoomApi.updateUserProfile and reduces the response to the two result
 * objects.
 */
package com.rennonix.onboarding

import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi
import com.rennonix.onboarding.SegmentationSurveyWebService.SetUserPersonaResult
import app.graphql.UseCasePlan

class RealSegmentationSurveyWebService(private val loomApi: LoomApi) : SegmentationSurveyWebService {

  override suspend fun setUserPersona(plan: UseCasePlan): SetUserPersonaResult =
    when (val result = loomApi.updateUserProfile(plan)) {
      is ApiResult.Success ->
        if (result.value.setUserPersona?.asSetUserPersonaResponsePayload?.success == true) {
          // Success needs a non-null setUserPersona that casts to the payload type with success
          // exactly true. A null anywhere in the chain is not true.
          SetUserPersonaResult.SetUserPersonaSuccess
        } else {
          // A successful call with a false or missing flag is reported the same way as
          // ApiResult.Failure.
          SetUserPersonaResult.SetUserPersonaFailure
        }
      is ApiResult.Failure -> SetUserPersonaResult.SetUserPersonaFailure
    }
}
