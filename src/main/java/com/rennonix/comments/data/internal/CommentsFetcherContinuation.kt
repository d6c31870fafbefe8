/*
 * Store fetcher for one video's comments. It asks the web service with that video's password and
 * maps each FetchResult case to a FetcherResult.
 */
package com.rennonix.comments.data.internal

import com.dropbox.android.external.store4.FetcherResult
import com.rennonix.comments.data.Comment
import com.rennonix.comments.data.CommentsWebService
import app.config.MaskedPassword

internal class CommentsFetcherContinuation(
    private val commentsWebService: CommentsWebService,
    private val passwordProvider: (String) -> MaskedPassword?
) {

    suspend operator fun invoke(videoId: String): FetcherResult<List<Comment.PersistedComment>> {
        // passwordProvider may return null for a video, and that null is passed straight to
        // getComments.
        return when (val result = commentsWebService.getComments(videoId, passwordProvider(videoId))) {
            is CommentsWebService.FetchResult.Success -> {
                // Only PersistedComment entries are kept, and all other Comment subtypes are
                // dropped.
                FetcherResult.Data(result.comments.filterIsInstance<Comment.PersistedComment>())
            }
            is CommentsWebService.FetchResult.Failure -> {
                FetcherResult.Error.Exception(result.error)
            }
            is CommentsWebService.FetchResult.Empty -> {
                // Empty is reported as an error, not as an empty data list, so the Store shows a
                // network failure.
                FetcherResult.Error.Exception(NetworkUnavailableException)
            }
        }
    }
}
