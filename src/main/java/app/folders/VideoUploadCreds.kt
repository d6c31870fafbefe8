/*
 * Seven string fields of upload credentials, serialized by VideoUploadCredsAdapter.
 */
package app.folders

data class VideoUploadCreds(
    val AccessKeyId: String,
    val Bucket: String,
    val Path: String,
    val Region: String,
    val SecretAccessKey: String,
    val SessionToken: String,
    val credentialType: String,
)
