/*
 * One flag's name and boolean value, as read from the stored proto.
 */
package com.rennonix.featureflags

data class FeatureFlag(
    val name: String,
    val value: Boolean,
)
