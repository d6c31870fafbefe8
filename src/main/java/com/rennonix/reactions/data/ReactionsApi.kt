/*
 * Declares the reaction write calls, deleting a reaction by id and posting one at a video time,
 * alongside the inherited ReactionsWebService calls.
 */
package com.rennonix.reactions.data

import app.config.MaskedPassword

interface ReactionsApi : ReactionsWebService {
  suspend fun deleteReaction(id: String, password: MaskedPassword?): ReactionsWebService.ReactionsWriteState

  suspend fun postReaction(videoId: String, timeInMs: Int, reaction: String, password: MaskedPassword?): ReactionsWebService.ReactionsFetchState
}
