package com.rennonix.videos.metadata.data

import com.dropbox.android.external.store4.FetcherResult
import app.config.MaskedPassword

class SingleVideoStoreFetcher(
    private val videosWebService: VideosApi,
    private val passwordProvider: (String) -> MaskedPassword?
) {
    /**
     * Maps each API result to a store FetcherResult. Empty and NoData become distinct exceptions.
     * The password is looked up per id on every fetch.
     */
    suspend operator fun invoke(id: String) =
        when (val result = videosWebService.fetchVideo(id, passwordProvider(id))) {
            is VideosApi.Result.Empty -> FetcherResult.Error.Exception(NoValueException)
            is VideosApi.Result.NoData -> FetcherResult.Error.Exception(NoDataException)
            is VideosApi.Result.Success -> FetcherResult.Data(result.video)
            is VideosApi.Result.Failure -> FetcherResult.Error.Exception(result.error)
        }
}
