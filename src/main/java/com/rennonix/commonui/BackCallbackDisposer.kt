package com.rennonix.commonui

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * DisposableEffect body that registers [rememberedDisabler] with [dispatcher]
 * and removes it again when the effect leaves composition.
 */
internal class BackCallbackDisposer(
    private val dispatcher:
        OnBackPressedDispatcher,
    private val rememberedDisabler:
        ToggleBackCallback,
) {
    operator fun invoke(
        scope: DisposableEffectScope,
    ): DisposableEffectResult {
        // Added on every entry into composition; onDispose removes it, so registrations do not
        // pile up when the effect restarts.
        dispatcher.addCallback(rememberedDisabler)

        val disposableEffectResult =
            scope.onDispose {
                rememberedDisabler.remove()
            }

        return disposableEffectResult
    }
}
