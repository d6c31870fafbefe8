package com.rennonix.useraccount

// Internal model representing user account info
data class UserAccount(
    val scopes: ArrayList<RBACScope>,
    val status: UserStatus,
    val avatar: String?,
    val notificationUserId: String,
    val defaultWorkspaceId: String?,
    val workspaceId: String?,
    val atlassianUserId: String?,
    val defaultWorkspaceSiteId: String?,
    val isAtlassianMastered: Boolean
)
