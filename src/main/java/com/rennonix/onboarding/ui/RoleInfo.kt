package com.rennonix.onboarding.ui

/**
 * Holds info about a role in the onboarding flow. analyticsName is used both in the analytics
 * event and as the persona role sent to the repository.
 */
internal data class RoleInfo(
    val textId: Int,
    val descriptionTextId: Int,
    val analyticsName: String
)
