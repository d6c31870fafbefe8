/*
 * Holds the user and tenant identifiers for Atlassian tracking: six strings plus three typed
 * identifiers.
 */
package com.rennonix.analytics.atlassian

import app.identity.AccountId
import app.identity.StringDecoder
import app.session.User

data class AtlassianUserData(
    val userIdType: String,
    val userId: String,
    val tenantIdType: String,
    val tenantId: String,
    val loomUserId: String,
    val loomOrgId: String,
    val gaSv3TenantIdentifier: AccountId,
    val userIdentifier: User,
    val dataUsePolicyIdentifier: StringDecoder
)
