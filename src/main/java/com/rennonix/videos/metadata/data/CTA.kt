/*
 * A serializable call-to-action: a link, its label text and an on/off flag.
 */
package com.rennonix.videos.metadata.data

import kotlinx.serialization.Serializable

@Serializable
data class CTA(
    val url: String,
    val text: String,
    val enabled: Boolean,
)
