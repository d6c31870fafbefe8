package media.storage

import java.io.File
import java.util.Locale
import java.util.UUID

/**
 * Keeps each recording session's HLS files in its own directory under [rootDir]: numbered segments
 * named after their kind (the recorder fills the index into [getSegmentFileName]'s pattern) and the
 * master, video and audio playlists the recorder writes next to them.
 */
class HlsSegmentFileStore(private val rootDir: File) : SegmentFileStore {

    /** The number in a segment name such as "video_12.ts"; -1 when the name holds none. */
    override fun parseSegmentNumber(filename: String): Int =
        SEGMENT_NUMBER.find(File(filename).name)?.groupValues?.get(1)?.toIntOrNull() ?: -1

    /** The session's directory, created when missing. */
    override fun getSessionDir(sessionId: UUID): File =
        File(rootDir, sessionId.toString()).apply { mkdirs() }

    /**
     * A format pattern taking the segment index. The names carry "video" or "audio" and never
     * "playlist", so HlsFileType.fromFilename gives the kind back.
     */
    override fun getSegmentFileName(sessionId: UUID, type: HlsFileType): String = when (type) {
        HlsFileType.SEGMENT_VIDEO, HlsFileType.PLAYLIST_VIDEO -> "video_%d.ts"
        HlsFileType.SEGMENT_AUDIO, HlsFileType.PLAYLIST_AUDIO -> "audio_%d.ts"
        HlsFileType.SEGMENT_COMBINED, HlsFileType.PLAYLIST_MASTER -> "segment_%d.ts"
    }

    override fun getSegmentFile(sessionId: UUID, index: Int, type: HlsFileType): File =
        File(getSessionDir(sessionId), String.format(Locale.ENGLISH, getSegmentFileName(sessionId, type), index))

    override fun clearSession(sessionId: UUID) {
        File(rootDir, sessionId.toString()).deleteRecursively()
    }

    override fun deleteSegment(sessionId: UUID, index: Int, type: HlsFileType) {
        getSegmentFile(sessionId, index, type).delete()
    }

    /** The names match those the HLS muxer writes beside the master playlist. */
    override fun getPlaylistFile(sessionId: UUID, type: HlsFileType): File = File(
        getSessionDir(sessionId),
        when (type) {
            HlsFileType.PLAYLIST_VIDEO, HlsFileType.SEGMENT_VIDEO -> "playlist-video.m3u8"
            HlsFileType.PLAYLIST_AUDIO, HlsFileType.SEGMENT_AUDIO -> "playlist-audio.m3u8"
            HlsFileType.PLAYLIST_MASTER, HlsFileType.SEGMENT_COMBINED -> "playlist.m3u8"
        },
    )

    private companion object {
        val SEGMENT_NUMBER = Regex("_(\\d+)\\.ts$")
    }
}
