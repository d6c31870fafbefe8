/*
 * Stores and looks up credentials per video id; null values may be stored.
 */
package com.rennonix.commonnet

interface CredentialsStore {
    fun getCredentials(videoId: String): CloudFrontCredentials?

    fun putCredentials(
        videoId: String,
        cloudCredentials: CloudFrontCredentials?,
    )
}
