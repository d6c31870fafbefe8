package com.rennonix.videodetails.ui

import com.rennonix.reactions.data.SkinTone
import com.rennonix.reactions.ui.ReactionsViewModel
import com.rennonix.reactions.ui.SetSkinToneCoroutine
import kotlinx.coroutines.launch

/** Stores the skin tone picked in the emoji picker; null goes back to the default tone. */
internal fun ReactionsViewModel.setSkinTone(skinTone: SkinTone?) {
    viewModelScope.launch { SetSkinToneCoroutine(skinTone, this@setSkinTone)() }
}

/** Searches the emojis for the picker's query and shows the results. */
internal fun ReactionsViewModel.updateEmojiSearchResults(query: String) = ReactionsSearchReference(this)(query)
