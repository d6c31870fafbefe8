/*
 * Keeps credentials per video id in a map that lives only as long as this instance.
 */
package com.rennonix.commonnet

class InMemoryCredentialsStore : CredentialsStore {
    private val credentials = mutableMapOf<String, CloudFrontCredentials?>()

    override fun getCredentials(videoId: String) = credentials[videoId]

    override fun putCredentials(
        videoId: String,
        cloudCredentials: CloudFrontCredentials?,
    ) {
        // Null is stored as a value rather than removing the key, and get returns null either way.
        credentials[videoId] = cloudCredentials
    }
}
