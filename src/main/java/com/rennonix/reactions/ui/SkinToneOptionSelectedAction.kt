/*
 * Click action for one skin-tone option.
 */
package com.rennonix.reactions.ui

import androidx.compose.runtime.MutableState
import com.rennonix.reactions.data.SkinTone

internal class SkinToneOptionSelectedAction(
  val onSkinToneSelected: (skinTone: SkinTone?) -> Unit,
  val skinToneOption: SkinTone,
  val isSkinToneSelectorOpen: MutableState<Boolean>,
) : () -> Unit { override fun invoke() {
  // The chosen tone is reported first, and then the selector is closed; anything that reads this
  // state recomposes.
  onSkinToneSelected(skinToneOption)
  isSkinToneSelectorOpen.value = false
  } }
