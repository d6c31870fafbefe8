/*
 * Turns either a local MP4 file or a streaming URL into a Media3 MediaSource, and may merge a
 * WebVTT subtitle track into it through withSubtitles. The streaming path builds a new OkHttp
 * client on each call and seeds it with CloudFront cookies looked up by video id. It lets the
 * optional session tracker wrap the data source factory, then picks DASH, HLS or progressive
 * loading from the suffix of the URL path.
 */
package com.rennonix.player

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import com.rennonix.auth.internal.PersistentCookieJar
import com.rennonix.auth.internal.SetCookieCache
import com.rennonix.commonnet.CredentialsStore
import com.rennonix.commonnet.OkHttpClientFactory
import com.rennonix.commonnet.CookieFactory.createCookie
import com.rennonix.auth.internal.SeededCookiePersistor
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import timber.log.Timber

/**
 * Builds [MediaSource]s for downloaded video files and for CloudFront-protected streaming URLs.
 */
class DefaultMediaSourceFactory(
    private val applicationContext: Context,
    private val okHttpClientFactory: OkHttpClientFactory,
    private val userAgent: String,
    private val cloudFrontCredentialsCache: CredentialsStore,
    private val dataSourceDecorator: PlayerSessionTracker?,
) : PlayerMediaLoader {
    override fun loadFromFile(
        file: File,
        url: String?,
        metadata: MediaMetadata?,
    ): MediaSource {
        // Only the text after the last dot is checked, so "clip.mp4" passes, while "clip.mkv" or a
        // name with no dot (empty extension) makes require throw IllegalArgumentException before
        // any source is built.
        require(file.name.substringAfterLast('.', "").endsWith("mp4"))

        val dataSourceFactory = DefaultDataSource.Factory(applicationContext)
        val mediaItem =
            MediaItem.Builder()
                .setUri(file.toUri())
                .setMediaMetadata(metadata ?: MediaMetadata.EMPTY)
                .build()

        val progressiveSource =
            ProgressiveMediaSource.Factory(
                dataSourceFactory,
                DefaultExtractorsFactory(),
            ).createMediaSource(mediaItem)

        // Here url is the subtitle location; when it is null, the progressive source is returned
        // as it is.
        return progressiveSource.withSubtitles(url, dataSourceFactory)
    }

    override fun loadFromUrl(
        id: String,
        streamingUrl: String,
        transcriptUrl: String?,
        metadata: MediaMetadata?,
    ): MediaSource {
        // Each call gets its own client and its own cookie jar, so the credentials stored below
        // reach only requests made through this client.
        val okHttpClient =
            okHttpClientFactory.createClientBuilder()
                .cookieJar(
                    PersistentCookieJar(
                        SetCookieCache(),
                        SeededCookiePersistor(listOf()),
                    ),
                )
                .build()

        // Store the CloudFront credentials as cookies for the streaming URL
        val credentials = cloudFrontCredentialsCache.getCredentials(id)
        // toHttpUrl throws IllegalArgumentException for a string that is not a valid http or https
        // URL, so a bad streaming URL fails here before any loading.
        val httpUrl = streamingUrl.toHttpUrl()

        // Without credentials the stream is still built and requested, just with no CloudFront
        // cookies.
        if (credentials != null) {
            val cookies =
                listOf(
                    createCookie(credentials.expiresAt, "CloudFront-Signature", credentials.signature),
                    createCookie(credentials.expiresAt, "CloudFront-Key-Pair-Id", credentials.keyPairId),
                    createCookie(credentials.expiresAt, "CloudFront-Policy", credentials.policy),
                )

            // Add cookies to the okHttpClient's cookie jar
            okHttpClient.cookieJar.saveFromResponse(httpUrl, cookies)
        } else {
            Timber.i("[%s] Couldn't resolve CloudFront credentials for video", id)
        }

        // Create data source with decorator pattern
        val baseDataSourceFactory = OkHttpDataSource.Factory(okHttpClient).also { it.setUserAgent(userAgent) }
        val dataSourceFactory: DataSource.Factory =
            dataSourceDecorator?.openSession(baseDataSourceFactory)
                ?: baseDataSourceFactory

        val mediaItem =
            MediaItem.Builder()
                .setUri(Uri.parse(streamingUrl))
                .setMediaMetadata(metadata ?: MediaMetadata.EMPTY)
                .build()

        // Create appropriate MediaSource factory
        val mediaSourceFactory: MediaSource.Factory =
            when {
                // encodedPath holds no query string, so a path of /x/master.m3u8 picks HLS even
                // with ?t=1 appended; the match is case-sensitive, so /x/a.MP4 falls through to
                // the HLS default.
                httpUrl.encodedPath.endsWith("mpd") ->
                    DashMediaSource.Factory(dataSourceFactory)

                httpUrl.encodedPath.endsWith("m3u8") ->
                    HlsMediaSource.Factory(dataSourceFactory)

                httpUrl.encodedPath.endsWith("mp4") ->
                    ProgressiveMediaSource.Factory(dataSourceFactory, DefaultExtractorsFactory())

                else -> {
                    Timber.i("Unrecognized streaming format extension: ${httpUrl.encodedPath}, defaulting to HLS")
                    HlsMediaSource.Factory(dataSourceFactory)
                }
            }

        val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
        // Subtitles are fetched through the same client, user agent and session wrapper as the
        // video.
        return mediaSource.withSubtitles(transcriptUrl, dataSourceFactory)
    }
}
