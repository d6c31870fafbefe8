package com.rennonix.recording.data

import java.io.File
import java.util.UUID

/**
 * Local copies of recordings' HLS playlists and segments, kept for previewing a recording before
 * its upload completes.
 */
interface RecordingPreviewStore {
    fun initialize()

    fun getPlaylistFile(recordingSessionId: UUID): File

    fun savePlaylist(recordingSessionId: UUID, playlistFile: File, updatePreviewPlaylist: Boolean)

    fun destroy()

    fun onRecordingStarted(recordingSessionId: UUID)

    fun clearPreviewOf(recordingSessionId: UUID)

    fun onSegmentAvailable(recordingSessionId: UUID, file: File)
}
