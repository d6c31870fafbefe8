package com.rennonix.app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.rennonix.android.LoomApplication
import com.rennonix.android.R
import com.rennonix.android.TestLoomApplication
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** The start: the manifest's Application (with the stand-in backend) and MainActivity, as Android launches them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AppStartTest {
  private val app: TestLoomApplication = ApplicationProvider.getApplicationContext()

  @After
  fun stop() = app.backend.shutdown()

  @Test
  fun aSignedInUserLandsOnTheMainTabs() {
    val userId = app.backend.addUser("ada@example.com", "Ada", "Lovelace")
    app.backend.signIn(userId)
    // A returning user: the account the app keeps, the user's services the Application builds for it at start and
    // the account details they fetched from the server.
    runBlocking { LoomApplication.applicationServices.userManager().addUser(UserAccount(userId, "ada@example.com", "Ada Lovelace", null, null)) }
    app.userServicesManager[userId]
    runBlocking { (LoomApplication.applicationServices as MainScreenUserDependencies).userAccount()!!.refreshUserAccountFromServerSuspending() }

    ActivityScenario.launch(MainActivity::class.java).onActivity { activity ->
      val root = activity.window.decorView
      // The main tabs open on the home tab, whose header greets the user by the time of day.
      val greetings = listOf(R.string.good_morning, R.string.good_afternoon, R.string.good_evening).map { app.getString(it) }
      val shown = showsText(root) { text -> text in greetings }
      saveScreen(root, "start-signed-in.png")
      assertTrue("the home tab of the main tabs shows: " + texts(root), shown)
    }
  }

  /** Runs the main looper, as Android does, until a text shows or ten seconds pass. */
  private fun showsText(root: View, wanted: (String) -> Boolean): Boolean {
    repeat(100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
      screen(root) // a frame drawn, as the display would
      if (texts(root).any(wanted)) return true
      Thread.sleep(100)
    }
    return false
  }

  private fun texts(view: View): List<String> = when {
    view is RootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
  }

  private fun texts(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
      node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() + node.children.flatMap { texts(it) }

  private fun screen(root: View): Bitmap =
    Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

  private fun saveScreen(root: View, name: String) {
    File("target").mkdirs()
    File("target", name).outputStream().use { screen(root).compress(Bitmap.CompressFormat.PNG, 100, it) }
  }
}
