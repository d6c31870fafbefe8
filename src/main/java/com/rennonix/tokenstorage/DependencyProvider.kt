/*
 * A single Provider implementation whose get() builds one of four objects, chosen by id. Id 0
 * builds the token store, 1 the stub video metadata repository, and 2 a per-user Room database.
 * Any other id, and always the second constructor, gives the user's storage. Each branch casts
 * what first and second supply, so the providers must yield the types that the chosen id expects;
 * otherwise a ClassCastException is thrown.
 */
package com.rennonix.tokenstorage

import android.content.Context
import androidx.room.Room
import app.db.dao.AppMigrations
import com.rennonix.api.LoomApi
import com.rennonix.auth.internal.DelegatingProvider
import com.rennonix.commonnet.CredentialsStore
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.videos.metadata.data.StubVideoMetadataRepository
import com.rennonix.videos.metadata.data.VideosApiClient
import javax.inject.Provider
import media.storage.SessionStorage
import media.storage.StorageLayout

/**
 * Creates the dependency selected by [id] from the two given providers.
 */
class DependencyProvider : Provider<Any> {
    /**
     * Selects the branch in get(); only values 0–2 have dedicated branches.
     */
    val id: Int
    val second: Provider<*>
    val first: Provider<*>

    constructor(first: Provider<*>, second: Provider<*>, id: Int) {
        this.id = id
        this.first = first
        this.second = second
    }

    /**
     * Fixes id to 3, which reaches the else branch, where second is read through
     * DelegatingProvider.value rather than get().
     */
    constructor(second: DelegatingProvider, first: Provider<*>) {
        id = 3
        this.second = second
        this.first = first
    }

    override fun get(): Any {
        when (id) {
            0 -> {
                val userDeviceStorage = first.get() as SessionStorage
                val loomApi = second.get() as LoomApi
                return RealTdpTokenDataStore(userDeviceStorage, loomApi)
            }
            1 -> {
                val videosApiClient = first.get() as VideosApiClient
                val credentialsStore = second.get() as CredentialsStore
                return StubVideoMetadataRepository(videosApiClient, credentialsStore)
            }
            2 -> {
                val userId = first.get() as String
                val applicationContext = second.get() as Context
                // The file name comes from the user id, for example "abc" becomes "abc.db", so
                // each user gets a separate database with all AppMigrations registered.
                return Room.databaseBuilder(applicationContext, LoomDatabase::class.java, userId + ".db")
                    .addMigrations(*AppMigrations.all)
                    .build()
            }
            else -> {
                // Casts second to DelegatingProvider. This holds for the second constructor, but
                // the first constructor with an unlisted id and any other provider type would
                // throw here.
                val loomDeviceStorage = (second as DelegatingProvider).value as StorageLayout
                val userId = first.get() as String
                return loomDeviceStorage.getUserStorage(userId)
            }
        }
    }
}
