package app.folders

/**
 * scopes and avatars are mutable ArrayLists, so copy() shares them with the original. A null
 * memberships is distinct from an empty list.
 */
internal data class CurrentUser(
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
    val scopes: ArrayList<String>,
    val avatars: ArrayList<CurrentUser.Avatar>,
    val aa_id: String?,
    val memberships: List<CurrentUser.Membership>?,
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
