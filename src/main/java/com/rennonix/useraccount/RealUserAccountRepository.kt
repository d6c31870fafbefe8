/*
 * Keeps the signed-in user's account as a protobuf in a DataStore file and refreshes it from the
 * web service. Construction starts one refresh in the background. getUserAccount exposes the
 * store's data mapped to UserAccount, so every stored value reaches collectors. A successful
 * refresh replaces the stored proto and a failed one leaves it untouched. Refresh work and the
 * DataStore run in two separate IO scopes, and destroy cancels both.
 */
package com.rennonix.useraccount

import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import com.rennonix.useraccount.internal.GetUserInfoResult
import com.rennonix.useraccount.internal.GetUserInfoWebService
import com.rennonix.useraccount.internal.UserAccountSerializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import media.storage.SessionStorage
import java.io.File

class RealUserAccountRepository(
    userDeviceStorage: SessionStorage,
    private val webService: GetUserInfoWebService,
    coroutineScope: CoroutineScope
) : UserAccountRepository {

    /**
     * The SupervisorJob is parented to the caller's Job, so cancelling the caller's scope stops a
     * running refresh, while a failing refresh does not cancel the caller.
     */
    private val scope: CoroutineScope =
        coroutineScope + (Dispatchers.IO + SupervisorJob(coroutineScope.coroutineContext[Job]))
    /**
     * This SupervisorJob has no parent, so the store keeps running when the caller's scope is
     * cancelled and stops only in destroy.
     */
    private val dataStoreScope: CoroutineScope =
        coroutineScope + (Dispatchers.IO + SupervisorJob())
    /**
     * The account is persisted as user_account.pb in the session storage's data store directory.
     * DataStore runs in its own scope so that destroy can cancel it.
     */
    private val dataStore: DataStore<UserAccountProto?> = DataStoreFactory.create(
        serializer = UserAccountSerializer,
        scope = dataStoreScope,
        produceFile = { File(userDeviceStorage.getDataStoreDir(), "user_account.pb") }
    )

    init {
        // The Boolean result is ignored here, so a failed first refresh just leaves whatever
        // account was stored before.
        scope.launch {
            refreshUserAccountFromServerSuspending()
        }
    }


    override fun getUserAccount(): UserAccountFlow {
        val upstream = dataStore.data
        return UserAccountFlow(upstream)
    }

    override suspend fun refreshUserAccountFromServerSuspending(): Boolean {
        // Only a success produces a proto; a failure maps to null and skips the write below.
        val userAccountProto = when (val result = webService.getUserInfo()) {
            is GetUserInfoResult.Success -> {
                val userAccountBuilder = UserAccountProto.newBuilder()
                    .setStatus(result.status)
                    .addAllScopes(result.scopes)
                    .setNotificationUserId(result.notificationUserId)
                    .setIsAtlassianMastered(result.isAtlassianMastered)
                // Optional fields are set only when present, so the proto's has-checks stay false
                // and UserAccountFlow turns them back into null.
                result.avatar?.let { avatar -> userAccountBuilder.setAvatar(avatar) }
                result.workspaceId?.let { workspaceId -> userAccountBuilder.setWorkspaceId(workspaceId) }
                result.defaultWorkspaceId?.let { defaultWorkspaceId ->
                    userAccountBuilder.setDefaultWorkspaceId(defaultWorkspaceId)
                }
                result.atlassianUserId?.let { atlassianUserId ->
                    userAccountBuilder.setAtlassianUserId(atlassianUserId)
                }
                result.defaultWorkspaceSiteId?.let { defaultWorkspaceSiteId ->
                    userAccountBuilder.setDefaultWorkspaceSiteId(defaultWorkspaceSiteId)
                }
                userAccountBuilder.build()
            }
            is GetUserInfoResult.Failure -> null
        }

        if (userAccountProto == null) {
            return false
        }

        // The whole stored value is replaced rather than merged, so an optional field absent from
        // the new response is cleared.
        dataStore.updateData { userAccountProto }
        return true
    }

    override fun destroy() {
        scope.cancel("Destroying user account repository")
        dataStoreScope.cancel("Destroying user account repository")
    }
}
