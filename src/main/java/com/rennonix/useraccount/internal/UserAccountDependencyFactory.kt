/*
 * Builds one dependency, chosen by id, from whatever the delegate provides: 0 a user-info web
 * service, 1 a no-auth videos web service, 2 the pending-comment DAO, and any other id a path URL
 * resolver.
 */
package com.rennonix.useraccount.internal

import com.rennonix.api.LoomApi
import com.rennonix.api.LoomApi2
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.videos.metadata.data.RealNoAuthVideosWebService
import app.config.PathUrlResolver
import app.config.ServerConfig
import javax.inject.Provider

class UserAccountDependencyFactory(
    private val delegate: Provider<*>,
    private val id: Int,
) : Provider<Any> {

    override fun get(): Any {
        return when (id) {
            0 -> RealGetUserInfoWebService(delegate.get() as LoomApi)
            1 -> RealNoAuthVideosWebService(delegate.get() as LoomApi2)
            2 -> {
                // The delegate must supply the type this id expects, or the cast throws.
                val database = delegate.get() as LoomDatabase
                val dao = database.pendingCommentDao()
                ComposeUtils.checkDao(dao)
                dao
            }
            else -> PathUrlResolver(delegate.get() as ServerConfig)
        }
    }
}
