package com.rennonix.uploading.data

import java.io.File
import java.util.UUID
import media.storage.HlsFileType
import media.storage.SegmentFileStore

/**
 * Encodes a playlist file and returns the resulting file.
 *
 * The receiver is the file store used for resolving file paths.
 *
 * @param recordingSessionId The recording session UUID
 * @param videoId The video ID
 * @param segmentEncoder Writes the playlist copy with the replacements applied
 * @param fileType The type of playlist file to encode
 * @return The encoded playlist file, or null if encoding failed
 */
fun SegmentFileStore.resolvePlaylistFile(
  recordingSessionId: UUID,
  videoId: String,
  segmentEncoder: SegmentEncoder,
  fileType: HlsFileType,
): File? {
  val originalFile = getPlaylistFile(recordingSessionId, fileType)
  // The original playlist stays untouched; the copy is written beside it, and other file types
  // throw.
  val targetFile = when (fileType) {
    HlsFileType.PLAYLIST_MASTER -> File(originalFile.parent, "playlist-tx.m3u8")
    HlsFileType.PLAYLIST_VIDEO -> File(originalFile.parent, "playlist-video-tx.m3u8")
    HlsFileType.PLAYLIST_AUDIO -> File(originalFile.parent, "playlist-audio-tx.m3u8")
    else -> throw IllegalArgumentException("Invalid playlist file type: $fileType")
  }

  // With videoId "abc", "playlist-video.m3u8" becomes "abc-video0.m3u8", and the session UUID text
  // becomes "abc".
  val replacements = mapOf(
    recordingSessionId.toString() to videoId,
    "playlist-" to "${videoId}-",
    "-video" to "-video0",
    "-audio" to "-audio0"
  )

  // A false result from the encoder yields null instead of a partial file.
  return when (segmentEncoder.encode(originalFile, targetFile, replacements)) {
    true -> targetFile
    else -> null
  }
}
