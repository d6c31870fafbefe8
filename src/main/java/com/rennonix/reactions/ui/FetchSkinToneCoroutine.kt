package com.rennonix.reactions.ui

import com.rennonix.reactions.data.SkinTone

class FetchSkinToneCoroutine(private val viewModel: ReactionBarViewModel) {

    suspend operator fun invoke() {
        // Without preferences or a stored name, the state is left unchanged.
        viewModel.preferences?.getSkinTone2()?.let { skinToneName ->
            val skinTone = SkinTone.fromShortName(skinToneName)
            viewModel.setState { currentState ->
                currentState.copy(skinTone = skinTone)
            }
        }
    }
}
