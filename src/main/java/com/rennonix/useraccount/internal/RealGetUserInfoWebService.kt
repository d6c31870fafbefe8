/*
 * Asks LoomApi for the current user and maps the response to a GetUserInfoResult. An API failure
 * or a null user status gives Failure; otherwise the user fragment's fields are copied into
 * Success.
 */
package com.rennonix.useraccount.internal

import com.rennonix.android.MeQuery
import com.rennonix.api.ApiResult
import com.rennonix.api.LoomApi

internal class RealGetUserInfoWebService constructor(
    private val loomApi: LoomApi,
) : GetUserInfoWebService {

    override suspend fun getUserInfo(): GetUserInfoResult {
        val apolloResponse = loomApi.getCurrentUser()

        return when (apolloResponse) {
            is ApiResult.Success -> {
                // The cast throws ClassCastException if the success value is not a MeQuery.Me.
                val userFragment = (apolloResponse.value as MeQuery.Me).fragments.currentUser

                // A null status gives Failure even when the call succeeded. Inside run, this is the
                // status.
                userFragment.status?.run {

                    // Takes the site id of the first membership whose organization id equals the
                    // default workspace id. Null memberships or no match leave it null.
                    val defaultWorkspaceSiteId =
                        userFragment.memberships?.find {
                            it?.organization?.id == userFragment.default_workspace_id
                        }?.organization?.site_id

                    GetUserInfoResult.Success(
                        userFragment.scopes.toSet(),
                        this,
                        userFragment.avatars.lastOrNull()?.iosThumb,
                        userFragment.notifications_user_id,
                        userFragment.workspaceId,
                        userFragment.default_workspace_id,
                        userFragment.aa_id,
                        defaultWorkspaceSiteId,
                        userFragment.aa_is_mastered ?: false
                    )
                } ?: GetUserInfoResult.Failure

            }
            is ApiResult.Failure -> GetUserInfoResult.Failure
        }
    }
}
