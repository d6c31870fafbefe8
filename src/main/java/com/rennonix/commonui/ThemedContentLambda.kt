package com.rennonix.commonui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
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
     * incoming Int is ignored; defaults is kept but unused, since every argument is given.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(composer: Composer, p1: Int) {
        val call: @Composable () -> Unit = {
            Material3LoomTheme(isDark, primaryOverride) { content(currentComposer, 0) }
        }
        (call as Function2<Composer, Int, Unit>)(composer, ComposeUtils.updateChangedFlags(changed or 1))
    }
}
