package com.rennonix.comments.data.internal

import com.dropbox.android.external.store4.FetcherResult
import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentsRepository
import app.config.MaskedPassword

internal class CommentsFetcherContinuation(
    private val commentsWebService: CommentsRepository,
    private val passwordProvider: (String) -> MaskedPassword
) {

    suspend operator fun invoke(videoId: String): FetcherResult<List<Comment.PersistedComment>> {
        // The password is looked up for this video on every fetch.
        return when (val result = commentsWebService.loadComments(videoId, passwordProvider(videoId))) {
            is CommentsRepository.FetchResult.Success -> {
                FetcherResult.Data(result.comments.filterIsInstance<Comment.PersistedComment>())
            }
            is CommentsRepository.FetchResult.Failure -> {
                FetcherResult.Error.Exception(result.error)
            }
            is CommentsRepository.FetchResult.Empty -> {
                // Empty is reported as a network-unavailable error, not as an empty list of
                // comments.
                FetcherResult.Error.Exception(NetworkUnavailableException)
            }
        }
    }
}
