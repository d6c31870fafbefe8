package com.rennonix.analytics

import android.Manifest
import com.rennonix.app.ui.AppDriver
import org.junit.After
import app.identity.ProductInfo
import com.atlassian.mobilekit.module.analytics.atlassian.segment.SessionIdCache
import java.util.concurrent.ExecutionException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import storage.EventStore

/**
 * J28: what the screens log goes through AnalyticsLogger to the segment hub, whose Segment client batches it and uploads
 * it to the app's server (the stand-in's /api/v1/import). The build's segment_environment ("production") keeps the hub
 * off, so the test turns it on as a "local" build has it: the hub's components get the LOCAL environment and the
 * Segment destination on the app server's host. The destination is built before Android grants INTERNET, so its client
 * fails to start and the first event re-initialises it on the main thread (this deadlocked while it blocked the main
 * thread on a main-thread coroutine).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp")
class AnalyticsPipelineTest {
  private val driver = AppDriver()

  @After
  fun stop() = driver.backend.shutdown()

  private val pkg = "com.atlassian.mobilekit.module.analytics.atlassian"

  @Test
  fun theScreensEventsReachTheAppServerInABatch() {
    val components = Class.forName("$pkg.AnalyticsComponentsImpl").let { impl ->
      impl.getDeclaredConstructor(android.app.Application::class.java).apply { isAccessible = true }.newInstance(driver.app)
    }
    // As built, the hub is off: "production" names no Segment environment.
    assertNull(components.javaClass.getMethod("getEnvironment").invoke(components))
    val env = Class.forName("$pkg.segment.SegmentHub\$SegmentEnvironment")
    val local = env.enumConstants.single { (it as Enum<*>).name == "LOCAL" }
    val hosts = Class.forName("$pkg.DefaultHostProvider").getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    val host = hosts.javaClass.getMethod("getUrlFor", env).invoke(hosts, local) as String
    val sink = Class.forName("$pkg.segment.SegmentAnalyticsSink").declaredConstructors.single().apply { isAccessible = true }
      .newInstance(driver.app, host, hosts)
    assertNull("no client before INTERNET is granted", sink.javaClass.getMethod("getAnalytics").invoke(sink))
    components.javaClass.getDeclaredField("environment").apply { isAccessible = true }.set(components, local)
    components.javaClass.getDeclaredField("destination").apply { isAccessible = true }.set(components, sink)
    Class.forName("androidx.compose.foundation.j0_2").getDeclaredField("analytics").apply { isAccessible = true }.set(null, components)
    shadowOf(driver.app).grantPermissions(Manifest.permission.INTERNET)

    driver.signedInUser()
    driver.launch()
    assertTrue(driver.waitForText("Good", 20))
    // The Segment client uploads its queue on its flush timer (30 s).
    val events = driver.backend.state.analyticsEvents
    assertTrue("uploaded: $events", driver.waitUntil(60) { events.any { it["type"] == "track" } })
    val tracked = events.first { it["type"] == "track" }
    @Suppress("UNCHECKED_CAST") val properties = tracked["properties"] as Map<String, Any?>
    assertEquals(listOf("local", "mobile", "android"), listOf(properties["env"], properties["origin"], properties["platform"]))
    assertTrue(properties.toString(), properties["sessionId"] != null)
  }

  @Test
  fun aFailedLoadOfTheStoredSessionsFailsOnlyTheFirstSessionId() {
    // Unreadable storage: the sessions entry holds a number where the JSON map belongs.
    driver.app.getSharedPreferences("analytics_event_store", 0).edit().putInt("sessions", 1).commit()
    val cache = SessionIdCache(EventStore(driver.app))
    val product = ProductInfo(null, null)
    assertThrows(ExecutionException::class.java) { cache.sessionIdFor(product) }
    assertTrue(cache.sessionIdFor(product).isNotEmpty())
  }
}
