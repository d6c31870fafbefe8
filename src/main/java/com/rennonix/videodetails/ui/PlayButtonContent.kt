package com.rennonix.videodetails.ui

import androidx.compose.foundation.layout.c1_2
import androidx.compose.material3.m1_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class PlayButtonContent(
  private val playIfPossible: () -> Unit,
) : Function2<Composer, Int, Unit> {
  override fun invoke(
    composer: Composer,
    changed: Int,
  ) {
    // Same skip rule as other composable lambdas: recompose unless flags allow skipping.
    if (changed and 11 != 2 || !composer.skipping) {
      m1_2.a(
        playIfPossible,
        c1_2.m(Modifier, 64),
        false,
        null,
        null,
        PlayIconComposables.playIconContent,
        composer,
        196656,
        28)
    } else {
      // Keeps the group balanced when the body is skipped.
      composer.skipToGroupEnd()
    }
  }
}
