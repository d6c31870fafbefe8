/*
 * On initialize, loads the current user account off the main thread and pushes six identity fields
 * to the Atlassian session as one map; destroy closes that session. initialize only launches into
 * the given scope and returns at once, so the update may land after it returns.
 */
package com.rennonix.analytics.atlassian

import com.rennonix.useraccount.UserAccountRepository
import com.rennonix.usermanagement.UserAccount
import com.rennonix.videos.metadata.data.internal.FlowTransform
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import mapping.toAtlassianUserData
import app.session.SessionManager

class AtlassianUIViewedTracker(
    private val atlassianUserTracking: SessionManager,
    private val userAccountRepository: UserAccountRepository,
    private val userProfile: UserAccount,
    private val coroutineScope: CoroutineScope,
): AtlassianLifecycle {

    override fun initialize() {
        coroutineScope.launch(Dispatchers.IO) {
            // first() suspends until FlowTransform emits once; that account is then mapped,
            // together with userProfile, into AtlassianUserData.
            val data = userProfile.toAtlassianUserData(FlowTransform(userAccountRepository.getUserAccount(), 1).first())
            val map = buildMap {
                put("userIdType", data.userIdType)
                put("userId", data.userId)
                put("tenantType", data.tenantIdType)
                put("tenantId", data.tenantId)
                put("loomUserId", data.loomUserId)
                put("loomOrgId", data.loomOrgId)
            }
            // The three typed identifiers in AtlassianUserData are not part of this map.
            atlassianUserTracking.update(map)
        }
    }

    override fun destroy() {
        atlassianUserTracking.close()
    }
}
