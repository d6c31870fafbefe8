/*
 * Counts videos seen, decides whether to show the rate prompt, and records that it was shown.
 */
package com.rennonix.rateprompt.data

interface RatePromptManager {
    suspend fun increaseVideosSeenCount()
    suspend fun shouldShowRatePrompt(): Boolean
    suspend fun markRatePromptShown()
}
