/*
 * Adapts LoomApi results into ReactionsWebService states. Each call forwards its arguments,
 * including the optional password, to a single LoomApi request. It then maps the ApiResult to a
 * state value.
 */
package com.rennonix.reactions.data

import app.config.MaskedPassword
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

class ReactionsApiImpl(private val loomApi: LoomApi) : ReactionsApi {

  override suspend fun deleteReaction(id: String, password: MaskedPassword?): ReactionsWebService.ReactionsWriteState {
    // A success with a non-null deleteVideoReaction payload yields Saved. A null payload or any
    // failure yields Saving.
    return when (val res = loomApi.deleteVideoReaction(id, password)) {
      is ApiResult.Success ->
        if (res.value.deleteVideoReaction == null) ReactionsWebService.ReactionsWriteState.Saving
        else ReactionsWebService.ReactionsWriteState.Saved
      is ApiResult.Failure -> ReactionsWebService.ReactionsWriteState.Saving
    }
  }

  override suspend fun fetchReactions(videoId: String, password: MaskedPassword?): ReactionsWebService.ReactionsResult {
    // Successful responses are converted by ServerReactionMapper, and failures keep the API error
    // inside ReactionsResult.Failure.
    return when (val res = loomApi.getReactions(videoId, password)) {
      is ApiResult.Success -> ServerReactionMapper.mapReactionsResponse(res)
      is ApiResult.Failure -> ReactionsWebService.ReactionsResult.Failure(res.error)
    }
  }

  override suspend fun postReaction(videoId: String, timestampInMs: Int, reaction: String, password: MaskedPassword?): ReactionsWebService.ReactionsFetchState {
    return when (val res = loomApi.getVideoRelated(videoId, timestampInMs, reaction, password)) {
      is ApiResult.Success -> {
        val data = res.value

        // Idle only when addVideoReaction is present and resolves as a public video reaction; a
        // missing payload, another type or a failed call give Loading. Inside this lambda,
        // reaction shadows the string parameter.
        data.addVideoReaction?.let { reaction ->
          reaction.asPublicVideoReaction?.let {
            ReactionsWebService.ReactionsFetchState.Idle
          } ?: ReactionsWebService.ReactionsFetchState.Loading
        } ?: ReactionsWebService.ReactionsFetchState.Loading
      }
      else -> ReactionsWebService.ReactionsFetchState.Loading
    }
  }
}
