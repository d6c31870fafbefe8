/*
 * A callback that passes the stored nav options to the Concourse navigation function, so callers
 * can invoke it without arguments.
 */
package com.rennonix.onboarding.ui

import androidx.navigation.NavOptions

/**
 * An action to navigate to Concourse.
 */
internal class NavigateToConcourseAction(
  private val navigateToConcourse: (NavOptions) -> Unit,
  private val navOptions: NavOptions,
) : Function0<Unit> {
  override operator fun invoke() {
    navigateToConcourse(navOptions)
  }
}
