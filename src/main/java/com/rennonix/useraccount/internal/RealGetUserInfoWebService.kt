package com.rennonix.useraccount.internal

import com.rennonix.android.MeQuery
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

internal class RealGetUserInfoWebService constructor(
    private val loomApi: LoomApi,
) : GetUserInfoWebService {

    override suspend fun getUserInfo(): UserInfoResult {
        val apolloResponse = loomApi.getCurrentUser()

        return when (apolloResponse) {
            is ApiResult.Success -> {
                // The cast expects a successful getCurrentUser result to hold MeQuery.Me. Any
                // other type throws ClassCastException.
                val userFragment = (apolloResponse.value as MeQuery.Me).fragments.currentUser

                // A null status gives Empty even when the call succeeded. Inside run, this is the
                // status.
                userFragment.status?.run {

                    val organizationName =
                        userFragment.memberships?.find {
                            it?.organization?.id == userFragment.defaultWorkspaceId
                        }?.organization?.name

                    // Uses the last avatar's iosThumb, null when there are no avatars. A missing
                    // aaIsMastered counts as false.
                    UserInfoResult.Success(
                        userFragment.scopes.toSet(),
                        this,
                        userFragment.avatars.lastOrNull()?.iosThumb,
                        userFragment.notificationsUserId,
                        userFragment.workspaceId,
                        userFragment.defaultWorkspaceId,
                        userFragment.aaId,
                        organizationName,
                        userFragment.aaIsMastered ?: false
                    )
                } ?: UserInfoResult.Empty

            }
            is ApiResult.Failure -> UserInfoResult.Empty
        }
    }
}
