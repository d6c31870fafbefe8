package com.rennonix.player

import androidx.media3.common.MediaMetadata
import androidx.media3.exoplayer.source.MediaSource
import java.io.File

/**
 * Provides media sources for video playback.
 */
public interface PlayerMediaLoader {
    /**
     * Creates a media source from a streaming URL.
     *
     * @param id Video ID.
     * @param streamingUrl URL or manifest path for the video asset.
     * @param transcriptUrl URL of the transcript, merged in as subtitles when given.
     * @param metadata Metadata for the media item.
     * @return Media source.
     */
    public fun loadFromUrl(
        id: String,
        streamingUrl: String,
        transcriptUrl: String?,
        metadata: MediaMetadata?,
    ): MediaSource

    /**
     * Creates a media source from a downloaded file.
     *
     * @param file Downloaded video file.
     * @param url URL of the transcript, merged in as subtitles when given.
     * @param metadata Metadata for the media item.
     * @return Media source.
     */
    public fun loadFromFile(
        file: File,
        url: String?,
        metadata: MediaMetadata?,
    ): MediaSource
}
