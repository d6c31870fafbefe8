package com.rennonix.app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.rennonix.android.LoomApplication
import com.rennonix.android.TestLoomApplication
import com.rennonix.usermanagement.UserAccount
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import stubs.StandInBackend
import java.io.File
import java.time.Duration

/**
 * Drives the app as its user does, from the start: data put on the stand-in backend, MainActivity launched from the
 * manifest's Application, the main looper run as Android runs it, and the screen read and tapped through Compose
 * semantics (Compose's test rule is not used: its clock resumes coroutines off the main thread).
 */
class AppDriver {
  val app: TestLoomApplication = ApplicationProvider.getApplicationContext()
  val backend: StandInBackend get() = app.backend
  lateinit var activity: MainActivity
  lateinit var scenario: ActivityScenario<MainActivity>
  private val root: View get() = activity.window.decorView

  /** A returning signed-in user: made on the stand-in, kept by the app, with the services and account details it loads. */
  fun signedInUser(email: String = "ada@example.com", firstName: String = "Ada", lastName: String = "Lovelace"): String {
    val userId = backend.addUser(email, firstName, lastName)
    backend.signIn(userId)
    runBlocking { LoomApplication.applicationServices.userManager().addUser(UserAccount(userId, email, "$firstName $lastName", null, null)) }
    app.userServicesManager[userId]
    runBlocking { (LoomApplication.applicationServices as MainScreenUserDependencies).userAccount()!!.refreshUserAccountFromServerSuspending() }
    return userId
  }

  /** Launches MainActivity as the launcher does, or with [intent] (a deep link, an action). */
  fun launch(intent: Intent? = null): MainActivity {
    scenario = if (intent == null) ActivityScenario.launch(MainActivity::class.java) else ActivityScenario.launch(intent.setClass(app, MainActivity::class.java))
    scenario.onActivity { activity = it }
    return activity
  }

  /** Launches MainActivity on a VIEW link, as a browser or a notification hands it on. */
  fun openLink(link: String): MainActivity = launch(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

  /** Runs the main looper and draws a frame, as Android and the display do, for [millis]. */
  fun idle(millis: Long = 100) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    screen()
  }

  /** Runs the app until [condition] holds or [seconds] pass; background work gets real time meanwhile. */
  fun waitUntil(seconds: Int = 10, condition: () -> Boolean): Boolean {
    repeat(seconds * 10) {
      idle()
      if (condition()) return true
      Thread.sleep(100)
    }
    return false
  }

  fun waitForText(text: String, seconds: Int = 10): Boolean = waitUntil(seconds) { texts().any { text in it } }

  /** Every text and content description on the screen, in order. */
  fun texts(): List<String> = nodes().flatMap { labels(it) }

  /** Taps the element that shows [text] (or has it as content description): its nearest clickable node. */
  fun click(text: String) {
    val node = find(text) ?: throw AssertionError("no \"$text\" on the screen: " + texts())
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }
      .config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  /** Types [text] into the [index]th text field of the screen. */
  fun type(text: String, index: Int = 0) {
    waitUntil { nodes().count { SemanticsActions.SetText in it.config } > index }
    val field = nodes().filter { SemanticsActions.SetText in it.config }[index]
    field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    idle()
  }

  fun find(text: String): SemanticsNode? = nodes().firstOrNull { node -> labels(node).any { it == text } }
    ?: nodes().firstOrNull { node -> labels(node).any { text in it } }

  fun save(name: String) {
    File("target").mkdirs()
    File("target", name).outputStream().use { screen().compress(Bitmap.CompressFormat.PNG, 100, it) }
  }

  private fun nodes(): List<SemanticsNode> = roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

  private fun roots(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
    else -> emptyList()
  } + if (view === root) dialogRoots() else emptyList()

  /** Dialogs and bottom sheets draw in windows of their own. */
  private fun dialogRoots(): List<RootForTest> =
    android.view.WindowManagerGlobal.getInstance().let { global ->
      @Suppress("UNCHECKED_CAST")
      val views = global.javaClass.getDeclaredField("mRoots").apply { isAccessible = true }.get(global) as List<Any>
      views.mapNotNull { it.javaClass.getMethod("getView").invoke(it) as View? }.filter { it !== root }.flatMap { roots(it) }
    }

  private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

  private fun labels(node: SemanticsNode): List<String> =
    node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
      node.config.getOrNull(SemanticsProperties.EditableText)?.let { listOf(it.text) }.orEmpty() +
      node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

  private fun screen(): Bitmap =
    Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }

  /** Whether the switch row that shows [text] is on (its nearest node with a toggleable state), or null. */
  fun isOn(text: String): Boolean? = find(text)?.let { node ->
    generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
  }?.let { it == androidx.compose.ui.state.ToggleableState.On }

  /** Taps the first clickable element after the one that shows [text], in screen order (e.g. an unlabelled icon beside a title). */
  fun clickAfter(text: String) {
    val all = nodes()
    val start = all.indexOfFirst { node -> labels(node).any { it == text } }
    if (start < 0) throw AssertionError("no \"$text\" on the screen: " + texts())
    all.drop(start + 1).first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  /** The texts of another activity's Compose content (one the app starts beside MainActivity), in order. */
  fun textsIn(other: android.app.Activity): List<String> = nodesIn(other).flatMap { labels(it) }

  /** Taps the element of another activity's Compose content that shows [text]. */
  fun clickIn(other: android.app.Activity, text: String) {
    val all = nodesIn(other)
    val node = all.firstOrNull { n -> labels(n).any { it == text } } ?: throw AssertionError("no \"$text\": " + textsIn(other))
    // Its clickable ancestor, else the control just before it (a radio button or switch beside its label).
    val target = generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
      ?: all.take(all.indexOf(node)).last { SemanticsActions.OnClick in it.config }
    target.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
  }

  private fun nodesIn(other: android.app.Activity): List<SemanticsNode> =
    rootsIn(other.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }

  private fun rootsIn(view: View): List<RootForTest> = when (view) {
    is RootForTest -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { rootsIn(view.getChildAt(it)) }
    else -> emptyList()
  }

  /** Taps the element with test tag [tag] (an unlabelled icon button, e.g. "SETTINGS_BUTTON"). */
  fun clickTagged(tag: String) {
    val node = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: throw AssertionError("no tag $tag: " + texts())
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  fun hasTag(tag: String): Boolean = nodes().any { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

  /** Taps the last element that shows [text] (e.g. a dialog's confirm button named like the item that opened it). */
  fun clickLast(text: String) {
    val node = nodes().lastOrNull { n -> labels(n).any { it == text } } ?: throw AssertionError("no \"$text\" on the screen: " + texts())
    generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  /** Types [text], key by key, at the cursor of the Android EditText of the top-most window (a View-based field, e.g. a sheet's comment field). */
  fun typeInEditText(text: String) {
    fun edits(v: View): List<android.widget.EditText> = when (v) {
      is android.widget.EditText -> listOf(v)
      is ViewGroup -> (0 until v.childCount).flatMap { edits(v.getChildAt(it)) }
      else -> emptyList()
    }
    val global = android.view.WindowManagerGlobal.getInstance()
    @Suppress("UNCHECKED_CAST")
    val views = global.javaClass.getDeclaredField("mRoots").apply { isAccessible = true }.get(global) as List<Any>
    val field = views.mapNotNull { it.javaClass.getMethod("getView").invoke(it) as View? }.flatMap { edits(it) }.lastOrNull()
      ?: throw AssertionError("no text field on the screen: " + texts())
    text.forEach { c -> field.text!!.insert(field.selectionStart.coerceAtLeast(0), c.toString()); idle(20) }
    idle()
  }

  /** Presses the keyboard's action key (Done, Send) on the [index]th text field of the screen. */
  fun pressImeAction(index: Int = 0) {
    nodes().filter { SemanticsActions.OnImeAction in it.config }[index].config[SemanticsActions.OnImeAction].action!!.invoke()
    idle()
  }

  /**
   * Signs [email] in (or up) on the server's web page as the pre-sign-in screen's buttons do (that screen itself cannot
   * show): web auth opens the page, the browser signs in there and is redirected. Returns the app callback link.
   */
  fun webSignIn(action: com.rennonix.login.ui.AuthAction, email: String): String {
    val deps = di.AppComponentProvider.create(app)
    val browserOpener = org.robolectric.Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
    val tap = kotlinx.coroutines.MainScope().launch {
      com.rennonix.login.ui.navigateToWebAuth(deps.featureFlags, deps.serverConfig, deps.appRouter, deps.analytics, browserOpener, action)
    }
    // Before any launch there is no screen to draw: only the main looper runs.
    repeat(200) { if (!tap.isCompleted) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50) } }
    val page = shadowOf(browserOpener).nextStartedActivity.data.toString()
    val response = okhttp3.OkHttpClient.Builder().followRedirects(false).build()
      .newCall(okhttp3.Request.Builder().url("$page&email=" + java.net.URLEncoder.encode(email, "UTF-8")).build()).execute()
    return response.use { it.header("Location")!! }
  }

  /**
   * The route of the app NavHost's current destination, read from its nav controller (the one controller that
   * observes the activity's lifecycle; nested hosts observe their back stack entries), or null.
   */
  fun currentRoute(): String? = navController()?.currentDestination?.route

  /** The string argument [name] of the app NavHost's current back stack entry, or null. */
  fun currentArgument(name: String): String? = navController()?.currentBackStackEntry?.arguments?.getString(name)

  private fun navController(): androidx.navigation.NavController? {
    val registry = activity.lifecycle
    @Suppress("UNCHECKED_CAST")
    val observers = registry.javaClass.getDeclaredField("observerMap").apply { isAccessible = true }.get(registry) as Iterable<Map.Entry<Any, Any>>
    val impl = observers.map { it.key }.flatMap { o -> o.javaClass.declaredFields.map { f -> f.isAccessible = true; f.get(o) } }
      .firstOrNull { it?.javaClass?.name == "androidx.navigation.internal.NavControllerImpl" } ?: return null
    return impl.javaClass.getDeclaredField("navController").apply { isAccessible = true }.get(impl) as androidx.navigation.NavController
  }

  /** Taps the clickable element [skip] places further on after the one that shows [text] (e.g. the second unlabelled icon after a title). */
  fun clickAfter(text: String, skip: Int) {
    val all = nodes()
    val start = all.indexOfFirst { node -> labels(node).any { it == text } }
    if (start < 0) throw AssertionError("no \"$text\" on the screen: " + texts())
    all.drop(start + 1).filter { SemanticsActions.OnClick in it.config }[skip].config[SemanticsActions.OnClick].action!!.invoke()
    idle()
  }

  /** The state of the first switch or box after [text] (a row's label and its switch are siblings). */
  fun isOnAfter(text: String): Boolean? = nodes().let { all ->
    all.drop(all.indexOfFirst { node -> labels(node).any { it == text } } + 1)
      .firstNotNullOfOrNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
  }?.let { it == androidx.compose.ui.state.ToggleableState.On }

  /** Swipes the row that shows [text] from the screen's right edge to its left, finger on glass, as the user does. */
  fun swipeLeft(text: String) {
    val node = find(text) ?: throw AssertionError("no \"$text\" on the screen: " + texts())
    val y = node.boundsInWindow.center.y
    val from = root.width * 0.9f
    val to = root.width * 0.1f
    val down = android.os.SystemClock.uptimeMillis()
    fun send(action: Int, x: Float) {
      val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
      root.dispatchTouchEvent(event)
      event.recycle()
    }
    send(android.view.MotionEvent.ACTION_DOWN, from)
    for (step in 1..10) { idle(16); send(android.view.MotionEvent.ACTION_MOVE, from + (to - from) * step / 10) }
    send(android.view.MotionEvent.ACTION_UP, to)
    idle()
  }

  /** The texts of the Compose content under [view] (a ComposeView inside a View-based layout), hidden ones included. */
  fun textsUnder(view: View): List<String> = rootsIn(view).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.flatMap { labels(it) }

  /** Scrolls the first vertically scrollable list of the screen down by [dy] pixels, as a finger drag does. */
  fun scrollDown(dy: Float) {
    val list = nodes().first { SemanticsActions.ScrollBy in it.config && SemanticsProperties.VerticalScrollAxisRange in it.config }
    list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, dy)
    idle()
  }
}
