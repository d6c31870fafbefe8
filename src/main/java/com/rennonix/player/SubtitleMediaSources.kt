/*
 * Attaches an external WebVTT track to any media source by loading it as a single-sample source
 * and merging the two, reusing the caller's data source factory for the subtitle request.
 */
package com.rennonix.player

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MergingMediaSource
import androidx.media3.exoplayer.source.SingleSampleMediaSource

/**
 * Merges the subtitles at [transcriptUrl] into this source; returns this source unchanged when there is no transcript.
 */
fun MediaSource.withSubtitles(
    transcriptUrl: String?,
    dataSourceFactory: DataSource.Factory,
): MediaSource {
    return transcriptUrl?.let {
        val subtitleConfig =
            MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                .setMimeType(MimeTypes.TEXT_VTT)
                .build()
        // C.TIME_UNSET leaves the subtitle duration unknown instead of tying it to the video's.
        val subtitlesSource =
            SingleSampleMediaSource.Factory(dataSourceFactory)
                .createMediaSource(subtitleConfig, C.TIME_UNSET)
        MergingMediaSource(
            this,
            subtitlesSource,
        )
    } ?: this
}
