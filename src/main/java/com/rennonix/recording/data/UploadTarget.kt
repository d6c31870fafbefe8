/*
 * Describes upload destinations as a sealed hierarchy, so a when over UploadTarget needs no else
 * branch once each subtype is handled; both targets carry a credential type and a bucket.
 */
package com.rennonix.recording.data

sealed interface UploadTarget {
    data class TdpTarget(
        val credentialType: String,
        val activationId: String,
        val bucket: String,
        val hostname: String,
        val siteId: String,
        val token: String,
        val tokenExpiration: String,
        val url: String,
        val workspaceType: String
    ) : UploadTarget

    data class S3Target(
        val credentialType: String,
        val accessKeyId: String,
        val bucket: String,
        val path: String,
        val region: String,
        val secretAccessKey: String,
        val sessionToken: String
    ) : UploadTarget
}
