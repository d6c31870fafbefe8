package com.rennonix.player

import h5.t_2
import java.io.File
import p4.s_2

/**
 * Provides media sources for video playback.
 */
public interface PlayerMediaLoader {
    /**
     * Creates a media source from a URL.
     *
     * @param videoUrl URL or manifest path for the video asset.
     * @param password Password passed to the media source.
     * @param videoId Video ID.
     * @param playerCacheInfo Player cache details.
     * @return Media source.
     */
    public fun loadFromUrl(
        videoUrl: String,
        password: String,
        videoId: String,
        playerCacheInfo: s_2
    ): t_2

    /**
     * Creates a media source from a downloaded file.
     *
     * @param file Downloaded video file.
     * @param password Password passed to the media source.
     * @param playerCacheInfo Player cache details.
     * @return Media source.
     */
    public fun loadFromFile(
        file: File,
        password: String,
        playerCacheInfo: s_2
    ): t_2
}
