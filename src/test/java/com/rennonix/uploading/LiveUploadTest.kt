/*
 * Records a three-segment camera session through the user's own components. It then checks that
 * the files reach the bucket under the video's folder and that the video completes with the
 * looked-up country and the playlist's duration. Finally it checks that the Library lists the new
 * video beside an earlier one.
 */
package com.rennonix.uploading

import com.rennonix.app.ui.AppDriver
import com.rennonix.recording.data.RecordingSegmentStoreImpl
import com.rennonix.recording.data.RecordingSessionRepository.CaptureType
import com.rennonix.recording.data.RecordingSessionRepository.ResolutionOption
import di.UserComponent
import kotlinx.coroutines.runBlocking
import media.storage.HlsFileType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.UUID

/** J20: the segments a recording leaves are uploaded live to the stand-in's S3 bucket and the video is completed. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class LiveUploadTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  @Test
  fun recordedSegmentsAreUploadedAndTheVideoShowsInTheLibrary() {
    // The location lookup answers with this pair as its country headers.
    driver.backend.state.country = "PT" to "Portugal"
    val me = driver.signedInUser()
    driver.backend.addVideo(me, "Earlier demo")
    val user = driver.app.userServicesManager[me] as UserComponent
    driver.launch()
    // Recording starts only after the lookup has answered, and the country check below depends on
    // that.
    assertTrue(driver.waitUntil { driver.app.tracker.locationProvider.get().getLocationInfo() != null })
    val session = record(user, segments = 3)
    val videoId = runBlocking { user.recordingSessionRepository().getSession(session) }?.videoId
    val video = driver.backend.state.videos[videoId]!!
    assertTrue("video completed", driver.waitUntil(20) { video.complete })
    assertEquals("the country the location lookup gave", "PT", video.countryCode)
    val keys = driver.backend.state.objects.keys.filter { it.startsWith("${driver.backend.bucket}/sessions/$videoId/") }
    // The names end in -0.ts, -1.ts, -2.ts and .m3u8. Sorting puts the playlist last because '-'
    // sorts before '.'.
    assertEquals(listOf("$videoId-0.ts", "$videoId-1.ts", "$videoId-2.ts", "$videoId.m3u8"), keys.map { it.substringAfterLast('/') }.sorted())
    assertEquals(keys.size, video.totalParts)
    // The readable lines of segments 0 and 2 give 4.0 each, and segment 1's unreadable line adds
    // nothing, so the total is 8.0.
    assertEquals("the playlist's readable EXTINF lines", 8.0, video.durationSeconds, 0.001)
    driver.click("Library")
    // The screenshot is taken before the assertion, so it exists even when the Library check
    // fails.
    val shown = driver.waitUntil { driver.texts().let { t -> t.any { video.name in it } && t.any { "Earlier demo" in it } } }
    driver.save("j20-library.png")
    assertTrue("library: " + driver.texts(), shown)
  }
}

/**
 * A camera recording as the recorder leaves it (live: uploaded while it records): the session with its remote video, the segment files and master
 * playlist in the user's recordings folder (one EXTINF line unreadable), a row for each, and the session stopped.
 */
internal fun record(user: UserComponent, segments: Int, live: Boolean = true): UUID = runBlocking {
  val sessions = user.recordingSessionRepository()
  val files = user.sessionStorage.getManifest()
  val rows = RecordingSegmentStoreImpl(user.database().uploadDao())
  val id = sessions.createSession(ResolutionOption._720p, CaptureType.CAM)
  sessions.ensureVideoId(id)
  if (live) sessions.markInProgress(id)
  val playlist = StringBuilder("#EXTM3U\n#EXT-X-TARGETDURATION:4\n")
  repeat(segments) { i ->
    val file = files.getSegmentFile(id, i, HlsFileType.SEGMENT_COMBINED)
    // Segment i gets 188 × (i + 1) bytes, so three segments hold 188, 376 and 564 bytes.
    file.writeBytes(ByteArray(188 * (i + 1)) { 0x47 })
    rows.addPendingSegment(id, file.name)
    // Only segment 1 gets the unreadable EXTINF line; with two segments, that is the last one.
    playlist.append(if (i == 1) "#EXTINF:abc,\n" else "#EXTINF:4.0,\n").append(file.name).append('\n')
  }
  files.getPlaylistFile(id, HlsFileType.PLAYLIST_MASTER).writeText("$playlist#EXT-X-ENDLIST\n")
  // The playlist gets a pending row too, so n segments give n + 1 rows, as the four keys above
  // show for three.
  rows.addPendingSegment(id, files.getPlaylistFile(id, HlsFileType.PLAYLIST_MASTER).name)
  // The session is stopped only after every file and row exists, so the stop sees the complete
  // session.
  sessions.stopAndReport(id)
  id
}
