package com.rennonix.reactions.data

import app.config.MaskedPassword
import com.dropbox.android.external.store4.Fetcher
import com.dropbox.android.external.store4.FetcherResult
import com.dropbox.android.external.store4.StoreResponse
import com.rennonix.reactions.data.ReactionsRepository.ReactionsState
import com.rennonix.reactions.data.ReactionsWebService.ReactionsResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import reactions.dao.PendingReaction

/**
 * Creates a fetcher loading the reactions of a video from the web service. An empty result is
 * reported as [UnexpectedReactionException].
 */
fun createReactionsStoreFetcher(
  reactionsWebService: ReactionsWebService,
  passwordProvider: (String) -> MaskedPassword?
): Fetcher<String, List<Reaction>> {
  return Fetcher.ofResult {
    // The password is looked up per video id on every fetch.
    when (val result = reactionsWebService.fetchReactions(it, passwordProvider(it))) {
      is ReactionsResult.Empty -> FetcherResult.Error.Exception(UnexpectedReactionException)
      is ReactionsResult.Success -> FetcherResult.Data(result.items)
      is ReactionsResult.Failure -> FetcherResult.Error.Exception(result.error)
    }
  }
}

/**
 * Combines the store flow emitting reactions by videoId, the pending reactions flow and those
 * pending reactions that are waiting on posting to finish.
 */
fun Flow<StoreResponse<List<Reaction>>>.mapToRepositoryResult(
  pending: Flow<List<PendingReaction>>,
  inTransitPending: Flow<Set<Long>>
): Flow<ReactionsState> {
  // Only data and errors are passed on, loading and no-new-data responses are dropped
  val filteredStoreFlow = filterNot { it is StoreResponse.Loading || it is StoreResponse.NoNewData }
  // combine emits only after all three flows have emitted once, so an empty pending list must
  // still be emitted for anything to show.
  return combine(
    filteredStoreFlow,
    pending,
    inTransitPending
  ) { storeResponse, pendingReactions, inTransit ->
    when (storeResponse) {
      is StoreResponse.Data -> ReactionsState.Loaded(
        pendingReactions.map {
          // Pending items come before server reactions; an id in transit marks one POSTING,
          // otherwise FAILED.
          Reaction.PendingReaction(
            ReactionId(it.localId.toString(), "pending"),
            it.alias,
            it.videoTimestampInMs,
            if (it.localId in inTransit) Reaction.PendingReaction.State.POSTING else Reaction.PendingReaction.State.FAILED
          )
        } + storeResponse.value
      )
      is StoreResponse.Error.Exception -> {
        // An empty server result arrives here as UnexpectedReactionException and becomes
        // NoReactions, not Failed.
        when (storeResponse.error) {
          UnexpectedReactionException -> ReactionsState.NoReactions
          UnknownReactionException -> ReactionsState.UnknownReaction
          else -> ReactionsState.Failed
        }
      }
      is StoreResponse.Error -> ReactionsState.Failed
      else -> error("$filteredStoreFlow should have been filtered")
    }
  }
}
