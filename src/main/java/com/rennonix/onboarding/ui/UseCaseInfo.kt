package com.rennonix.onboarding.ui

/**
 * Pairs textId with a persona string. Data-class equality compares both fields.
 */
private data class UseCaseInfo(
  public val textId: Int,
  public val useCasePlanPersona: String,
)
