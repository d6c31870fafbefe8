/*
 * Groups six nullable fields bound at indices 9 to 14.
 */
package app.db.dao

data class TdpCredential(
  val tdpBucket: String?,
  val hostname: String?,
  val siteId: String?,
  val activationId: String?,
  val url: String?,
  val workspaceType: String?,
)
