/*
 * Navigates to settings with navigateToSettings defaults, passing no subscreen argument.
 */
package com.rennonix.app.ui

import androidx.navigation.NavHostController
import com.rennonix.settings.navigateToSettings

class SettingsNavFunction(private val receiver: NavHostController) : () -> Unit {

    override fun invoke() {
        receiver.navigateToSettings()
    }
}
