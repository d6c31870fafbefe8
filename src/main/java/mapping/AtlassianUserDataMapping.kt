package mapping

import app.identity.AccountId
import app.identity.CustomNonPIIAccountId
import app.identity.PlatformAccountId
import app.identity.StringDecoder
import app.keyevent.MiscUtils
import app.session.User
import com.rennonix.analytics.atlassian.AtlassianUserData
import com.rennonix.usermanagement.UserAccount
import com.rennonix.useraccount.UserAccount as StoredUserAccount

/**
 * Builds the analytics identity of the signed-in user from the session's account and the stored
 * account. A linked Atlassian user id makes the user a PlatformAccountId, else the app's own user
 * id stands as a CustomNonPIIAccountId. The workspace (the current one, else the default one) is
 * the tenant; with neither, the tenant is EmptyAccountId.EMPTY with type "none" and empty ids.
 */
fun UserAccount.toAtlassianUserData(account: StoredUserAccount): AtlassianUserData {
    val userIdentifier: User = account.atlassianUserId?.let { PlatformAccountId(it, email) }
        ?: CustomNonPIIAccountId(userId)
    val orgId: String? = account.workspaceId ?: account.defaultWorkspaceId
    val tenant: AccountId = orgId?.let { AccountId.CustomTenantAccountId(it) } ?: AccountId.EmptyAccountId.EMPTY
    // The same tenant type names as MiscUtils.buildAnalyticsParams.
    val tenantIdType = if (tenant is AccountId.CustomTenantAccountId) "exampleappOrgId" else "none"
    return AtlassianUserData(
        userIdType = MiscUtils.run { userIdentifier.getAccountTypeName() },
        userId = userIdentifier.id,
        tenantIdType = tenantIdType,
        tenantId = tenant.identifier,
        loomUserId = userId,
        loomOrgId = orgId ?: "",
        gaSv3TenantIdentifier = tenant,
        userIdentifier = userIdentifier,
        dataUsePolicyIdentifier = StringDecoder(orgId ?: ""),
    )
}
