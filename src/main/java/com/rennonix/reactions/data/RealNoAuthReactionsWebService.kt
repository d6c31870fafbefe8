/*
 * Turns LoomApi2 calls that fetch, add and delete a video's reactions into the web service's own
 * result states, branching on ApiResult success or failure for each.
 */
package com.rennonix.reactions.data

import app.config.MaskedPassword
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi2
import com.rennonix.reactions.data.ReactionsWebService.ReactionsFetchState
import com.rennonix.reactions.data.ReactionsWebService.ReactionsResult
import com.rennonix.reactions.data.ReactionsWebService.ReactionsWriteState

/**
 * Implementation of [NoAuthReactionsWebService] which relies on the real loom API.
 */
class RealNoAuthReactionsWebService(private val loomApi: LoomApi2) : NoAuthReactionsWebService {
  override suspend fun fetchReactions(videoId: String, password: MaskedPassword?): ReactionsResult {
    return when (val result = loomApi.getVideoReactions(videoId, password)) {
      is ApiResult.Success -> {
        // ServerReactionMapper decides the result for a successful response, while a failure
        // carries the API error.
        ServerReactionMapper.mapReactionsResponse(result)
      }
      is ApiResult.Failure -> {
        ReactionsResult.Failure(result.error)
      }
    }
  }

  override suspend fun addReaction(
    videoId: String,
    videoTimeMs: Int,
    text: String?,
    posterName: String?,
    maskedPassword: MaskedPassword?,
  ): ReactionsFetchState {
    // A null text is sent as an empty string.
    return when (val result = loomApi.addVideoReaction(videoId, videoTimeMs, text.orEmpty(), posterName, maskedPassword)) {
      is ApiResult.Success -> {
        val reaction = result.value.addVideoReaction
        // Only a response holding a reaction with a public form counts as Idle; a missing reaction
        // or public form yields Loading, the same state an API failure gives.
        when {
          reaction == null -> ReactionsFetchState.Loading
          reaction.asPublicVideoReaction == null -> ReactionsFetchState.Loading
          else -> ReactionsFetchState.Idle
        }
      }
      is ApiResult.Failure -> ReactionsFetchState.Loading
    }
  }

  override suspend fun deleteReaction(videoId: String, maskedPassword: MaskedPassword?): ReactionsWriteState {
    // The response body is ignored; only success or failure picks Saved or Saving.
    return when (loomApi.deleteVideoReaction(videoId, maskedPassword)) {
      is ApiResult.Success -> ReactionsWriteState.Saved
      is ApiResult.Failure -> ReactionsWriteState.Saving
    }
  }
}
