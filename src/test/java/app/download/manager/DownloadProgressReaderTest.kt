/*
 * Checks under Robolectric that the download source from DownloadManagerProvider reports progress
 * for a download it enqueued and returns nothing for an id it never issued.
 */
package app.download.manager

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// The app's own Application class does not compile yet; the start test will use the manifest's.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadProgressReaderTest {
  private val context: Application = ApplicationProvider.getApplicationContext()

  @Test
  fun readsTheProgressOfAnEnqueuedDownloadAndNothingForAnUnknownId() {
    val source = DownloadManagerProvider(context).createSource()!!
    val request = DownloadManager.Request(Uri.parse("http://127.0.0.1/video.mp4"))
    val id = source.manager.enqueue(request)
    // Robolectric's shadow request holds the status that the shadow DownloadManager reports for
    // this id, so setting RUNNING after enqueue is what queryProgress reads back.
    shadowOf(request).setStatus(DownloadManager.STATUS_RUNNING)

    val progress = source.queryProgress(id)!!

    assertEquals(DownloadState.STATUS_RUNNING, progress.status)
    // id + 1 was never enqueued, so no row is found and the query gives null rather than throwing.
    assertNull(source.queryProgress(id + 1))
  }
}
