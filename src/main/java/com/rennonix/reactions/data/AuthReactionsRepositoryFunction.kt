/*
 * Exposes the repository's safe remote refresh for a video id as a suspend function value,
 * returning its result unchanged.
 */
package com.rennonix.reactions.data

internal class AuthReactionsRepositoryFunction(
    private val receiver: RealAuthReactionsRepository
) : suspend (String) -> Any? {
    override suspend operator fun invoke(videoId: String): Any? = receiver.safeRemoteRefresh(videoId)
}
