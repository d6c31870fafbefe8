/*
 * Defines the remote call that fetches reactions for one video id with an optional password. Its
 * sealed state and result types let a when expression cover every case.
 */
package com.rennonix.reactions.data

import app.config.MaskedPassword

interface ReactionsWebService {

    sealed class ReactionsFetchState {
        object Loading : ReactionsFetchState()
        object Idle : ReactionsFetchState()
    }

    sealed class ReactionsResult {
        class Success(val items: List<Reaction>) : ReactionsResult()
        /**
         * Empty is its own case, distinct from a Success whose items list is empty.
         */
        object Empty : ReactionsResult()
        class Failure(val error: Throwable) : ReactionsResult()
    }

    sealed class ReactionsWriteState {
        object Saving : ReactionsWriteState()
        object Saved : ReactionsWriteState()
    }

    suspend fun fetchReactions(
        videoId: String,
        password: MaskedPassword?,
    ): ReactionsResult
}
