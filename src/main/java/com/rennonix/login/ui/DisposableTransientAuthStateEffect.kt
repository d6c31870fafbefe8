/*
 * A Compose disposable-effect body. Its result, TransientAuthStateDisposable, clears the stored
 * auth action when the effect leaves composition.
 */
package com.rennonix.login.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import auth.login.AuthActionStorage

internal class DisposableTransientAuthStateEffect(
    private val transientAuthState: AuthActionStorage,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope) =
        TransientAuthStateDisposable(transientAuthState)
}
