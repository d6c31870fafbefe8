/*
 * Pairs a streaming URL with its signed-URL credentials, which may be null.
 */
package com.rennonix.videos.metadata.data

data class StreamingInfo(val url: String, val credentials: SignedUrlCredentials?)
