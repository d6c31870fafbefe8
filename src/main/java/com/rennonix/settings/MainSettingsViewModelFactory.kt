/*
 * Defines how a MainSettingsViewModel is created from a given initial MainSettingsViewState.
 */
package com.rennonix.settings

interface MainSettingsViewModelFactory {
  fun create(state: MainSettingsViewState): MainSettingsViewModel
}
