/*
 * Six HLS file kinds, with playlists and segments each split by track.
 */
package media.storage

enum class HlsFileType {
    SEGMENT_COMBINED, SEGMENT_VIDEO, SEGMENT_AUDIO,
    PLAYLIST_MASTER, PLAYLIST_VIDEO, PLAYLIST_AUDIO;

    companion object {
        /**
         * Matching is case-sensitive and "video" is checked before "audio": "playlist_video.m3u8"
         * gives PLAYLIST_VIDEO and "seg1.ts" gives SEGMENT_COMBINED.
         */
        fun fromFilename(filename: String): HlsFileType = when {
            "playlist" in filename -> when {
                "video" in filename -> PLAYLIST_VIDEO
                "audio" in filename -> PLAYLIST_AUDIO
                else               -> PLAYLIST_MASTER
            }
            "video" in filename    -> SEGMENT_VIDEO
            "audio" in filename    -> SEGMENT_AUDIO
            else -> SEGMENT_COMBINED
        }
    }
}
