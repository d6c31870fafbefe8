package com.rennonix.onboarding.ui

/**
 * Holds info about a role in the onboarding flow.
 */
internal data class RoleInfo(
    val textId: Int,
    val descriptionTextId: Int,
    val analyticsName: String
)
