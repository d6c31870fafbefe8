/*
 * Turns a successful GetReactionsQuery response into a ReactionsResult by walking nested nullable
 * fields, where each null level picks a different outcome.
 */
package com.rennonix.reactions.data

import com.rennonix.api.ApiResult
import com.rennonix.android.GetReactionsQuery
import java.time.Instant

/**
 * Converts GraphQL reaction responses from the server into [Reaction] objects.
 */
internal object ServerReactionMapper {

    fun mapReactionsResponse(result: ApiResult.Success<GetReactionsQuery.Data>): ReactionsWebService.ReactionsResult {
        // A null reactions field gives Failure, a regular user video with reaction edges gives
        // Success, a private video gives Failure, and anything else gives Empty.
        return result.value.reactions?.let { base ->
            base.asRegularUserVideo?.video_reactions?.let { reactionEdges ->
                val reactions = reactionEdges.mapNotNull { edge ->
                    with(edge.fragments.videoReactionFragment) {
                        // The local copy lets the compiler smart-cast the fragment's nullable
                        // property.
                        val extendedReaction = extendedReaction
                        if (extendedReaction != null) {
                            // userName falls back to anonUserName, and checkNotNull throws
                            // IllegalStateException if both are null; createdAt is cast to
                            // Instant, which throws if it holds another type.
                            Reaction.PersistedReaction(
                                id = ReactionId(id, "server"),
                                reaction = extendedReaction,
                                timestampInMs = time,
                                userId = userId?.toString(),
                                userName = checkNotNull(user?.displayName ?: anonUserName),
                                avatarUrl = user?.avatars?.firstOrNull()?.iosThumb,
                                createdAt = createdAt as Instant
                            )
                        } else {
                            // Edges without an extended reaction are dropped by mapNotNull.
                            null
                        }
                    }
                }
                ReactionsWebService.ReactionsResult.Success(reactions)
            }
                ?: base.asPrivateVideo?.let { ReactionsWebService.ReactionsResult.Failure(Throwable("Null video received from server")) }
                ?: ReactionsWebService.ReactionsResult.Empty
        } ?: ReactionsWebService.ReactionsResult.Failure(Throwable("Null reactions received from server"))

    }
}
