/*
 * Saves a chosen skin tone, or clears the saved one when it is null, then puts the same value into
 * view model state.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.SkinTone

class SetSkinToneCoroutine(private val skinTone: SkinTone?, private val viewModel: ReactionsViewModel) {
    suspend operator fun invoke() {
        if (skinTone == null) {
            viewModel.preferences?.clearSkinTonePreference()
        } else {
            viewModel.preferences?.setSkinTone(skinTone.shortName)
        }
        // State is updated even when preferences is null, so the UI changes without the choice
        // being stored.
        viewModel.updateState { currentState ->
            currentState.copy(skinTone = skinTone)
        }
    }
}
