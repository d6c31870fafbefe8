/*
 * Serializable account owner. The id and email are required; the names and avatar may be null.
 */
package com.rennonix.videos.metadata.data

import kotlinx.serialization.Serializable

@Serializable
data class Owner(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val email: String,
    val avatar: String?,
)
