package com.rennonix.useraccount.internal

/**
 * The signed-in user's profile as read from the server, or Failure when it could not be read.
 */
sealed class GetUserInfoResult {
    class Success(
        val scopes: Set<String?>,
        val status: String,
        val avatar: String?,
        val notificationUserId: String,
        val workspaceId: String?,
        val defaultWorkspaceId: String?,
        val atlassianUserId: String?,
        val defaultWorkspaceSiteId: String?,
        val isAtlassianMastered: Boolean,
    ) : GetUserInfoResult()

    object Failure : GetUserInfoResult()
}
