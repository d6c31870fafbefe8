/*
 * Extends the reactions web service with calls to add and delete a reaction on a video. Each call
 * carries an optional masked password.
 */
package com.rennonix.reactions.data

import app.config.MaskedPassword

interface NoAuthReactionsWebService : ReactionsWebService {
    
    suspend fun deleteReaction(
        videoId: String,
        maskedPassword: MaskedPassword?
    ): ReactionsWebService.ReactionsWriteState
    
    /**
     * Unlike deleteReaction, this returns a fetch state rather than a write state.
     */
    suspend fun addReaction(
        videoId: String,
        videoTimeMs: Int,
        text: String?,
        posterName: String?,
        maskedPassword: MaskedPassword?
    ): ReactionsWebService.ReactionsFetchState
}
