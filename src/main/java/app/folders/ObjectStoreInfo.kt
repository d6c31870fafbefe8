/*
 * Holds object store connection details read by ObjectStoreInfoAdapter, plus a nested Token of
 * expiration and value strings.
 */
package app.folders

data class ObjectStoreInfo(
    val activationId: String,
    val bucket: String,
    val credentialType: String,
    val hostname: String,
    val siteId: String,
    val token: ObjectStoreInfo.Token,
    val url: String,
    val workspaceType: String
) {

  data class Token(
    val expiration: String,
    val `value`: String
  )
}
