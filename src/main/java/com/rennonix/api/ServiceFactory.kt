package com.rennonix.api

import android.content.Context
import dagger.internal.Preconditions
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.commonui.ScreenInfo
import com.rennonix.reactions.data.ReactionsApiImpl
import com.rennonix.auth.internal.RealAppRestarter
import javax.inject.Provider

class ServiceFactory(
    private val provider: Provider<*>,
    private val providerId: Int
) : Provider<Any> {
    /**
     * The cast in each branch must match what provider yields, or get() throws ClassCastException.
     * Any id outside 0 to 3 yields ScreenInfo; 3 hands out the database's recording repository.
     */
    override fun get(): Any =
        when (providerId) {
            0 ->
                ApolloLoomRepository(
                    loomApolloClient = provider.get() as LoomApolloClient,
                )

            1 -> RealAppRestarter(applicationContext = provider.get() as Context)
            2 -> ReactionsApiImpl(loomApi = provider.get() as LoomApi)
            3 -> (provider.get() as LoomDatabase).recordingRepository().also { Preconditions.checkNotNullFromProvides(it) }
            else -> ScreenInfo(context = provider.get() as Context)
        }
}
