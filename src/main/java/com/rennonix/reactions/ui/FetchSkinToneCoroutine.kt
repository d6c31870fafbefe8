/*
 * Reads the saved skin-tone short name from preferences and copies the matching SkinTone into view
 * model state.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.SkinTone

class FetchSkinToneCoroutine(private val viewModel: ReactionsViewModel) {

    suspend operator fun invoke() {
        // If preferences or the stored name is null, state stays unchanged.
        viewModel.preferences?.getSkinTone()?.let { skinToneName ->
            val skinTone = SkinTone.fromShortName(skinToneName)
            viewModel.updateState { currentState ->
                currentState.copy(skinTone = skinTone)
            }
        }
    }
}
