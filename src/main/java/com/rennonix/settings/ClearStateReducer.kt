/*
 * Holds a reducer that copies the state with errorMessage cleared.
 */
package com.rennonix.settings

object ClearStateReducer {
    val RESET: MainSettingsViewState.() -> MainSettingsViewState = {
        copy(
            errorMessage = null,
        )
    }
}
