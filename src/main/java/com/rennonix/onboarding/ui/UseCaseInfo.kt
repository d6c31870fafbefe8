/*
 * Pairs a string resource id for display text with a persona string.
 */
package com.rennonix.onboarding.ui

import androidx.annotation.StringRes

internal data class UseCaseInfo(
  @StringRes public val textId: Int,
  public val useCasePlanPersona: String,
)
