package com.rennonix.commonui

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.rennonix.app.ui.ComposeUtils
import kotlin.jvm.functions.Function2

/**
 * Holds the arguments of one Material3LoomTheme call so the call can be replayed later with a
 * given composer.
 */
class ThemedContentLambda(
  private val isDark: Boolean,
  private val primaryOverride: Color?,
  private val content: Function2<Composer, Int, Unit>,
  private val changed: Int,
  private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Sets the lowest bit of the changed mask before it goes through updateChangedFlags. The
     * incoming Int is ignored and defaults passes through unchanged.
     */
    override operator fun invoke(composer: Composer,
  p1: Int) {LoomTheme.Material3LoomTheme(isDark, primaryOverride, content,
  composer, ComposeUtils.updateChangedFlags(changed or 1), defaults)}
}
