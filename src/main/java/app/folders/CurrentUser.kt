package app.folders

/**
 * Entries of scopes and memberships may be null. A null memberships is distinct from an empty
 * list.
 */
data class CurrentUser(
    val id: String,
    val email: String,
    val first_name: String?,
    val last_name: String?,
    val display_name: String,
    val workspaceId: String?,
    val default_workspace_id: String?,
    val notifications_user_id: String,
    val terms_accepted: Boolean?,
    val status: String?,
    val scopes: List<String?>,
    val avatars: List<CurrentUser.Avatar>,
    val aa_id: String?,
    val memberships: List<CurrentUser.Membership?>?,
    val aa_is_mastered: Boolean?
) {

  data class Avatar(
    val iosThumb: String
  )

  data class Membership(
    val organization: CurrentUser.Organization
  )

  data class Organization(
    val id: String,
    val site_id: String?
  )
}
