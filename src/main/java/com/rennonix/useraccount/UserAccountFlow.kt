/*
 * Turns the stored proto flow into a flow of UserAccount by wrapping each downstream collector, so
 * the mapping runs per emission at collection time and nothing is cached. A null proto passes
 * through as null.
 */
package com.rennonix.useraccount

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserAccountFlow(private val upstream: Flow<UserAccountProto?>) : Flow<UserAccount?> {

    override suspend fun collect(collector: FlowCollector<UserAccount?>) {
        upstream.collect(UserAccountCollector(collector))
    }

    private class UserAccountCollector(private val downstream: FlowCollector<UserAccount?>) :
        FlowCollector<UserAccountProto?> {
        override suspend fun emit(value: UserAccountProto?) {
            var userAccount: UserAccount? = null
            // The has-checks make an unset field null instead of the proto default.
            // notificationUserId falls back to an empty string because UserAccount declares it
            // non-null.
            value?.let { nonNullValue ->
                userAccount = UserAccount(
                    nonNullValue.scopesList.mapTo(ArrayList(nonNullValue.scopesList.size)) { x -> RBACScope(x) },
                    UserStatus(nonNullValue.status),
                    if (nonNullValue.hasAvatar()) nonNullValue.avatar else null,
                    if (nonNullValue.hasNotificationUserId()) nonNullValue.notificationUserId else "",
                    if (nonNullValue.hasDefaultWorkspaceId()) nonNullValue.defaultWorkspaceId else null,
                    if (nonNullValue.hasWorkspaceId()) nonNullValue.workspaceId else null,
                    if (nonNullValue.hasAtlassianUserId()) nonNullValue.atlassianUserId else null,
                    if (nonNullValue.hasDefaultWorkspaceSiteId()) nonNullValue.defaultWorkspaceSiteId else null,
                    nonNullValue.isAtlassianMastered
                )
            }
            // Emits exactly once for each upstream value, including null, so a store holding no
            // account is seen as null.
            downstream.emit(userAccount)
        }
    }
}
