/*
 * Keeps the rate prompt decision in two preference stores: a running count of videos seen and a
 * flag saying the prompt was seen. Once that flag is set, the count no longer matters.
 */
package com.rennonix.rateprompt.data

import com.rennonix.preferences.CaptionPreferences
import com.rennonix.preferences.VideoCountPreferences

class RealRatePromptManager(
    private val hasSeenRatePromptPreference: CaptionPreferences,
    private val videosSeenCountPreference: VideoCountPreferences,
) : RatePromptManager {

    override suspend fun increaseVideosSeenCount() {
        videosSeenCountPreference.setVideosSeenCount(
            videosSeenCountPreference.getVideosSeenCount() + 1
        )
    }

    override suspend fun shouldShowRatePrompt(): Boolean {
        val hasSeenRatePrompt = hasSeenRatePromptPreference.getHasSeenRatePrompt()
        if (hasSeenRatePrompt) {
            return false
        }

        // Counts 0 and 1 give false, and a count of 2 or more gives true, until the seen flag is
        // set.
        return videosSeenCountPreference.getVideosSeenCount() >= 2
    }

    override suspend fun markRatePromptShown() {
        hasSeenRatePromptPreference.setDisplayClosedCaptions()
    }
}
