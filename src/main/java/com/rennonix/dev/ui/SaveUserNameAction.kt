/*
 * Takes a string and launches userPreferences.debugClearPreference with that string in the given
 * scope; invoke returns without waiting for the call.
 */
package com.rennonix.dev.ui

import com.rennonix.preferences.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SaveUserNameAction(
    private val scope: CoroutineScope,
    private val userPreferences: UserPreferences,
) : Function1<String, Unit> {
    override fun invoke(name: String) {
        scope.launch { userPreferences.debugClearPreference(name) }
    }
}
