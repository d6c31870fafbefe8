package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.FetcherResult
import app.config.MaskedPassword

class SingleVideoStoreFetcher(
    private val videosWebService: VideoWebDataSource,
    private val passwordProvider: (String) -> MaskedPassword?
) {
    /**
     * Maps each API result to a store FetcherResult. A private video and a missing or wrong
     * password become distinct exceptions.
     * The password is looked up per id on every fetch.
     */
    suspend operator fun invoke(id: String) =
        when (val result = videosWebService.fetchVideo(id, passwordProvider(id))) {
            is VideoWebDataSource.VideoResult.PrivateVideo -> FetcherResult.Error.Exception(NoValueException)
            is VideoWebDataSource.VideoResult.PasswordRequired -> FetcherResult.Error.Exception(NoDataException)
            is VideoWebDataSource.VideoResult.Success -> FetcherResult.Data(result.video)
            is VideoWebDataSource.VideoResult.Error -> FetcherResult.Error.Exception(result.error)
            is VideoWebDataSource.VideoResult.Failure -> FetcherResult.Error.Exception(result.error)
        }
}
