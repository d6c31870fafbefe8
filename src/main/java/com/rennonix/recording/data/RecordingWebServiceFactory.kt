/*
 * Builds a recording helper for a caller-supplied coroutine scope, wiring in the repositories,
 * storage, display info, completed-count preference and feature flags that this factory holds.
 * Each call makes a new helper, along with a new recorder factory and a new analytics factory.
 * Helpers from separate calls therefore share the constructor dependencies but not their scope or
 * stop callback.
 */
package com.rennonix.recording.data



import com.rennonix.recording.data.RecordingSessionRepository

import android.content.Context
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.commonui.DisplayInfo
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.preferences.RecordingCountPreferences
import media.storage.SegmentFileStore
import kotlinx.coroutines.CoroutineScope

/**
 * Every helper created here receives these same instances, so they must outlive any single
 * recording.
 */
class RecordingWebServiceFactory(
    val recordingSessionRepository: RecordingSessionRepository,
    val recordingSegmentRepository: SegmentUploadStore,
    val recordingsDeviceStorage: SegmentFileStore,
    val recordingPreviewStore: RecordingPreviewStore,
    val displayMetricsProvider: DisplayInfo,
    val analyticsLogger: AnalyticsLogger,
    val recordingsCompletedCountPreference: RecordingCountPreferences,
    val applicationContext: Context,
    val featureFlagManager: FeatureFlagProvider,
) : RecordingHelperFactory {
    /**
     * The callback is passed to the helper unchanged, and the helper is returned as the
     * RecordingStateController interface, so callers only see that contract.
     */
    override fun createRecordingHelper(
        scope: CoroutineScope,
        afterRecordingStopped: () -> Unit
    ): RecordingStateController {
        // recorderFactory gets the same scope, so recorders it makes run there too.
        // analyticsHelperFactory gets this factory, so every analytics object reuses its
        // analyticsLogger.
        return RealRecordingHelper(
            recordingSessionRepository = recordingSessionRepository,
            recordingSegmentRepository = recordingSegmentRepository,
            recordingsDeviceStorage = recordingsDeviceStorage,
            displayMetricsProvider = displayMetricsProvider,
            afterRecordingStopped = afterRecordingStopped,
            coroutineScope = scope,
            recorderFactory = RecordingStoreFactoryLambda(scope, this),
            analyticsHelperFactory = SegmentSourceFactoryLambda(this),
            recordingsCompletedCountPreference = recordingsCompletedCountPreference,
            recordingPreviewStore = recordingPreviewStore,
            featureFlagManager = featureFlagManager,
        )
    }
}
