/*
 * Contract for per-session HLS files, keyed by session UUID, segment index and HlsFileType,
 * covering lookup, naming, deletion and playlist access.
 */
package media.storage

import java.io.File
import java.util.UUID

interface SegmentFileStore {
    fun parseSegmentNumber(filename: String): Int

    fun getSessionDir(sessionId: UUID): File

    fun getSegmentFileName(sessionId: UUID, type: HlsFileType): String

    fun getSegmentFile(sessionId: UUID, index: Int, type: HlsFileType): File

    fun clearSession(sessionId: UUID)

    fun deleteSegment(sessionId: UUID, index: Int, type: HlsFileType)

    fun getPlaylistFile(sessionId: UUID, type: HlsFileType): File
}
