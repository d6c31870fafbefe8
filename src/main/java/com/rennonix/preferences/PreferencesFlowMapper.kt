/*
 * Turns each preferences proto into a map keyed by strings and passes it to the wrapped collector,
 * one map per value and in order.
 */
package com.rennonix.preferences

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each emitted [UserPreferencesProto] to a [Map] of preference values
 * and emits it to the downstream collector.
 */
class PreferencesFlowMapper(internal val downstream: FlowCollector<Map<String, Any?>>) :
  FlowCollector<UserPreferencesProto> {
  override suspend fun emit(value: UserPreferencesProto) {
      // Two keys read fields with different names, so find a key's source field here rather than
      // inferring it from the key.
      val map = mapOf(
        "HasSeenViewerOnlyBanner" to value.hasSeenViewerOnlyBanner,
        "HasSeenRecordingPermissionsPrompt" to value.hasSeenIntercomCarousel,
        "HasSeenRatePrompt" to value.hasSeenRatePrompt,
        "VideosSeenCount" to value.videosSeenCount,
        "HasSeenGuidedTour" to value.hasSeenOnboardingTour,
        "RecordingsCompletedCount" to value.recordingsCompletedCount,
        "HasSeenRecordingUseCaseTips" to value.hasSeenRecordingUseCaseTips,
        "DisplayClosedCaptions" to value.displayClosedCaptions,
        "SkinTone" to value.skinTone,
        "ShowRecordingCountdown" to value.showRecordingCountdown,
      )
      // Suspends until the downstream collector has handled the map, so the next upstream value
      // waits for it.
      downstream.emit(map)
  }
}
