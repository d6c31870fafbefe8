/*
 * Persists per-user settings as a protobuf message in user_preferences.pb, inside the directory
 * that SessionStorage gives for data stores. Each getter suspends on dataStore.data.first() to
 * read one snapshot. Each setter goes through updateData: it copies the current proto into a
 * builder, changes one field and writes the rebuilt message back. getPreferencesApi returns a Flow
 * for watching changes, and debugClearPreference clears a field chosen by its string name. All
 * store work runs in a private IO scope that destroy() cancels, so destroy() belongs after the
 * last use.
 */
package com.rennonix.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.rennonix.preferences.internal.UserPreferencesSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import media.storage.SessionStorage
import java.io.File

/**
 * Only one DataStore may be active per file in a process, so only one instance of this class
 * should exist for a given storage directory.
 */
class RealUserPreferences(userDeviceStorage: SessionStorage) : UserPreferences {

  // Owns the data store's work; cancelled in destroy().
  private val scope =
      CoroutineScope(Dispatchers.IO + SupervisorJob())

  /**
   * produceFile runs lazily, on the first read or write, not at construction.
   */
  private val dataStore: DataStore<UserPreferencesProto> =
      DataStoreFactory.create(
          serializer = UserPreferencesSerializer,
          scope = scope,
          produceFile = {
            File(userDeviceStorage.getDataStoreDir(), "user_preferences.pb")
          },
      )

  /**
   * The flow is cold: nothing is read until it is collected, and each collector starts its own
   * collection of dataStore.data with PreferencesFlowMapper holding this flow's collector.
   */
  override fun getPreferencesApi(): Flow<Map<String, Any?>> {
    return flow { dataStore.data.collect(PreferencesFlowMapper(this)) }
  }

  /**
   * The transform runs under updateData's serialized write. An unknown name makes error() throw
   * IllegalStateException, which aborts the update so nothing is written, and the exception
   * reaches the caller.
   */
  override suspend fun debugClearPreference(name: String) {
    dataStore.updateData { current ->
      val builder = UserPreferencesProto.newBuilder(current)
      // For example, "SkinTone" clears only skinTone, and every other field keeps its value from
      // current.
      when (name) {
        "SkinTone" -> builder.clearSkinTone()
        "ShowRecordingCountdown" -> builder.clearShowRecordingCountdown()
        "HasSeenRatePrompt" -> builder.clearHasSeenRatePrompt()
        "DisplayClosedCaptions" -> builder.clearDisplayClosedCaptions()
        "VideosSeenCount" -> builder.clearVideosSeenCount()
        "HasSeenRecordingPermissionsPrompt" -> builder.clearHasSeenIntercomCarousel()
        "HasSeenViewerOnlyBanner" -> builder.clearHasSeenViewerOnlyBanner()
        "HasSeenGuidedTour" -> builder.clearHasSeenOnboardingTour()
        "HasSeenRecordingUseCaseTips" -> builder.clearHasSeenRecordingUseCaseTips()
        "RecordingsCompletedCount" -> builder.clearRecordingsCompletedCount()
        else -> error("Unexpected preference: $name")
      }
      builder.build()
    }
  }

  /**
   * Cancels the scope given to DataStoreFactory, which ends the store's coroutines.
   */
  override fun destroy() {
    scope.cancel("Destroying user preferences")
  }

  override suspend fun setSkinTone(skinTone: String) {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setSkinTone(skinTone).build()
    }
  }

  /**
   * first() suspends until the store has loaded, returns the latest snapshot and keeps no
   * subscription open.
   */
  override suspend fun getHasSeenRatePrompt(): Boolean {
    return dataStore.data.first().hasSeenRatePrompt
  }

  override suspend fun getShowRecordingCountdown(): Boolean {
    val prefs = dataStore.data.first()
    // Proto field presence separates "never set or cleared" from an explicit false. A fresh file
    // gives true, setShowRecordingCountdown(false) gives false, and
    // debugClearPreference("ShowRecordingCountdown") gives true again.
    return if (prefs.hasShowRecordingCountdown()) {
      prefs.showRecordingCountdown
    } else {
      true
    }
  }

  /**
   * An unset count reads as the proto default of 0.
   */
  override suspend fun getVideosSeenCount(): Int {
    return dataStore.data.first().videosSeenCount
  }

  /**
   * Overwrites the stored count with no range check. A get followed by a set in two calls is not
   * atomic, so concurrent increments can be lost.
   */
  override suspend fun setVideosSeenCount(count: Int) {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setVideosSeenCount(count).build()
    }
  }

  override suspend fun setHasSeenRatePrompt() {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setHasSeenViewerOnlyBanner(true).build()
    }
  }

  /**
   * An unset field returns the proto default, never null.
   */
  override suspend fun getSkinTone(): String {
    return dataStore.data.first().skinTone
  }

  /**
   * Overwrites the count, with the same non-atomic read-then-write caveat as setVideosSeenCount.
   */
  override suspend fun setRecordingsCompletedCount(count: Int) {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setRecordingsCompletedCount(count).build()
    }
  }

  /**
   * Removes field presence, so getSkinTone falls back to the proto default.
   */
  override suspend fun clearSkinTonePreference() {
    dataStore.updateData { preferences ->
      preferences.toBuilder().clearSkinTone().build()
    }
  }

  override suspend fun getHasSeenViewerOnlyBanner(): Boolean {
    return dataStore.data.first().hasSeenViewerOnlyBanner
  }

  override suspend fun setHasSeenViewerOnlyBanner() {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setHasSeenOnboardingTour(true).build()
    }
  }

  override suspend fun getRecordingsCompletedCountPreference(): Int {
    return dataStore.data.first().recordingsCompletedCount
  }

  override suspend fun getHasSeenOnboardingTour(): Boolean {
    return dataStore.data.first().hasSeenOnboardingTour
  }

  override suspend fun getHasSeenRecordingUseCaseTips(): Boolean {
    return dataStore.data.first().hasSeenRecordingUseCaseTips
  }

  /**
   * Setting the field marks it present, so the true fallback in getShowRecordingCountdown no
   * longer applies, even when enabled is true.
   */
  override suspend fun setShowRecordingCountdown(enabled: Boolean) {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setShowRecordingCountdown(enabled).build()
    }
  }

  override suspend fun displayClosedCaptionsPreference(): Boolean {
    return dataStore.data.first().displayClosedCaptions
  }

  override suspend fun setDisplayClosedCaptions() {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setHasSeenRatePrompt(true).build()
    }
  }

  override suspend fun setHasSeenRecordingPermissionsPrompt() {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setHasSeenRecordingUseCaseTips(true).build()
    }
  }

  override suspend fun setHasSeenGuidedTour(value: Boolean) {
    dataStore.updateData { preferences ->
      preferences.toBuilder().setDisplayClosedCaptions(value).build()
    }
  }
}
