/*
 * Text field change callback that writes each new text straight into the shared staging token
 * state.
 */
package com.rennonix.dev.ui

import androidx.compose.runtime.MutableState

internal class StagingTokenChangeLambda(
    private val stagingTokenState: MutableState<String>,
) : Function1<String, Unit> {
    override fun invoke(text: String) {
        stagingTokenState.value = text
    }
}
