package app.identity

import app.session.User

/**
 * Account ID to identify a user in a tenant.
 *
 * @param identifier a non-PII unique identifier for the user
 * @param email the email of the user.
 */
data class PlatformAccountId(
  val identifier: String,
  val email: String
) : User {
  override val id: String
    get() = identifier

  override val type: String
    get() = "atlassian_account"

  /**
   * The printed text includes email, so logging this object also logs the address.
   */
  override fun toString(): String = "AtlassianAccountId(identifier=$identifier, email=$email)"
}
