/*
 * Serializable name and avatar of a user; every field may be null.
 */
package com.rennonix.videos.metadata.data

import kotlinx.serialization.Serializable

@Serializable
internal data class KnownUserView(
    val firstName: String?,
    val lastName: String?,
    val avatar: String?,
    )
