/*
 * Builds storage paths for a session's HLS playlists and segments under
 * sessions/<sessionId>/raw/<sessionId>/, using the receiver string as the file name stem; each
 * function throws IllegalArgumentException for any file type outside its own three cases.
 */
package com.rennonix.uploading.data

import media.storage.HlsFileType

fun String.playlistPath(sessionId: String?, fileType: HlsFileType): String =
    when (fileType) {
        HlsFileType.PLAYLIST_MASTER -> "sessions/$sessionId/raw/$sessionId/$this.m3u8"
        HlsFileType.PLAYLIST_VIDEO ->
            "sessions/$sessionId/raw/$sessionId/$this-video0.m3u8"

        HlsFileType.PLAYLIST_AUDIO ->
            "sessions/$sessionId/raw/$sessionId/$this-audio0.m3u8"

        else -> throw IllegalArgumentException("Invalid playlist file type: $fileType")
    }

/**
 * For example, "rec".segmentPath("s1", 3, SEGMENT_VIDEO) gives sessions/s1/raw/s1/rec-video0-3.ts,
 * and a null sessionId is written as the text null.
 */
fun String.segmentPath(sessionId: String?, index: Int, fileType: HlsFileType): String =
    when (fileType) {
        HlsFileType.SEGMENT_COMBINED ->
            "sessions/$sessionId/raw/$sessionId/$this-$index.ts"

        HlsFileType.SEGMENT_VIDEO ->
            "sessions/$sessionId/raw/$sessionId/$this-video0-$index.ts"

        HlsFileType.SEGMENT_AUDIO ->
            "sessions/$sessionId/raw/$sessionId/$this-audio0-$index.ts"

        else -> throw IllegalArgumentException("Invalid segment file type: $fileType")
    }
