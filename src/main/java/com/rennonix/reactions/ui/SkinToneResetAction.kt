/*
 * Click action that reports null as the chosen skin tone.
 */
package com.rennonix.reactions.ui

import com.rennonix.reactions.data.SkinTone

internal class SkinToneResetAction(
  val onSkinToneSelected: (skinTone: SkinTone?) -> Unit,
) : () -> Unit { override fun invoke() = onSkinToneSelected(null) }
