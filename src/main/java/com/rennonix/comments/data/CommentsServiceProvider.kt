/*
 * Builds one of seven dependencies on each get call, chosen by the fixed id. The wrapped
 * provider's value is cast to the type that id needs, then either wrapped in a new object or, for
 * ids 1 and 5, read for a value that goes through ComposeUtils.checkNotNullFromProvides before it
 * is returned. If the id and the provider's type do not match, get fails with ClassCastException,
 * not the constructor.
 */
package com.rennonix.comments.data

import android.content.Context
import app.config.ServerConfig
import app.config.ShareUrlResolverImpl
import com.rennonix.analytics.AnalyticsProvider
import com.rennonix.api.LoomApi
import com.rennonix.api.LoomApi2
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.fileuploading.RealFileUploadWebService
import com.rennonix.player.NotificationPlayerFactory
import com.rennonix.uploading.data.aws.ConfiguredAmazonS3ClientFactory
import javax.inject.Provider

class CommentsServiceProvider(val provider: Provider<*>, val id: Int) : Provider<Any> {

    /**
     * Any id other than 0 to 5, negative ones included, falls to the else branch and yields a
     * ShareUrlResolverImpl.
     */
    override fun get(): Any =
        when (id) {
            0 -> NoAuthCommentsWebService(provider.get() as LoomApi2)
            1 -> {
                val segmentObjectProvider = provider.get() as AnalyticsProvider
                val anonymousId = segmentObjectProvider.anonymousId
                ComposeUtils.checkNotNullFromProvides(anonymousId)
                anonymousId
            }
            2 -> RealFileUploadWebService(provider.get() as LoomApi)
            3 -> NotificationPlayerFactory(provider.get() as Context)
            4 -> ConfiguredAmazonS3ClientFactory(provider.get() as Context)
            5 -> {
                val persistedReactionDaoHandle = (provider.get() as LoomDatabase).persistedReactionsDao()
                ComposeUtils.checkNotNullFromProvides(persistedReactionDaoHandle)
                persistedReactionDaoHandle
            }
            else -> ShareUrlResolverImpl(provider.get() as ServerConfig)
        }
}
