/*
 * Clears the stored auth action when the owning Compose effect is disposed, for example when it
 * leaves composition.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.DisposableEffectResult
import auth.login.AuthActionStorage

internal class TransientAuthStateDisposable(
    private val transientAuthState: AuthActionStorage,
) : DisposableEffectResult {
    override fun dispose() {
        transientAuthState.clear()
    }
}
