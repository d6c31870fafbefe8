package com.rennonix.analytics

import android.content.Context
import androidx.activity.c0_2
import androidx.compose.material.ripple.p_2
import com.rennonix.analytics.atlassian.AtlassianScreenTracker
import com.segment.analytics.kotlin.core.IdentifyEvent
import jobs.UploadJobScheduler
import java.util.UUID

/**
 * Passes each event to the user-identified, upload-queue and screen-tracker loggers, in that
 * order.
 */
class CompositeAnalyticsDestination(
  context: Context,
  userId: String?,
  uploadJobScheduler: UploadJobScheduler,
  atlassianScreenTracker: AtlassianScreenTracker,
  analyticsProvider: AnalyticsProvider,
) : AnalyticsLogger {

  private val destinations: List<AnalyticsLogger>

  init {
    val analytics = analyticsProvider.analytics
    // Identification happens only when a user id is present.
    if (userId != null) {
      // Identify the user with empty traits, then process the identify event.
      val traits = com.segment.analytics.kotlin.core.l_2.a
      val scope = analytics.l
      c0_2.I(scope.b, scope.c, null, com.segment.analytics.kotlin.core.d_2(analytics, userId, traits, null), 2)
      analytics.c(IdentifyEvent(userId, traits))
    }
    destinations = buildList {
      // Without a user id, analytics.o.a is used instead, so every destination receives a non-null
      // id.
      val safeUserId = userId ?: analytics.o.a
      add(UserIdentifiedDestination(analytics, safeUserId))
      add(HlsUploadJobQueue(safeUserId, uploadJobScheduler))
      add(atlassianScreenTracker)
    }
  }

  override fun track(event: AnalyticsEvent) {
    val wrapper = p_2()
    wrapper.a = event
    val map = event.properties.toMutableMap()
    // A new random UUID on every call; the copy leaves event.properties itself unchanged.
    map["temp-bulk-test-uuid"] = UUID.randomUUID().toString()
    wrapper.b = map
    destinations.forEach { it.track(wrapper) }
  }
}
