/*
 * Supplies one of several services or data objects, chosen by an index and built from the value
 * that a wrapped Provider returns. Each get() call asks the wrapped provider for its value again
 * and builds the result from it. No result is cached here.
 */
package com.rennonix.api

import android.content.Context
import androidx.room.Room
import dagger.internal.Preconditions
import com.rennonix.auth.internal.RealIsUserSignedInWebService
import com.rennonix.commondb.room.LoomAppDatabase
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.fileuploading.internal.RealCredentialsCreator
import com.rennonix.fileuploading.internal.aws.DefaultAwsS3ClientFactory
import com.rennonix.onboarding.RealSegmentationSurveyWebService
import app.db.dao.LegacyMigrations
import javax.inject.Provider

/** Builds the dependency selected by [index] from the value supplied by [provider]. */
internal class ServiceProvider(
    private val provider: Provider<*>,
    private val index: Int
) : Provider<Any> {

    override fun get(): Any {
        // The provider's value is cast to the type each branch needs. If the index and the
        // provider do not match, the cast throws ClassCastException.
        return when (this.index) {
            0 -> ApolloVideoApi(this.provider.get() as LoomApolloClient)
            1 -> RealIsUserSignedInWebService(this.provider.get() as LoomApi)
            2 -> RealCredentialsCreator(this.provider.get() as LoomApi)
            3 -> DefaultAwsS3ClientFactory(this.provider.get() as Context)
            4 -> RealSegmentationSurveyWebService(this.provider.get() as LoomApi)
            5 -> {
                val context = this.provider.get() as Context
                val builder = Room.databaseBuilder(context, LoomAppDatabase::class.java, "app.db")
                // The spread operator passes the migration array as varargs, so Room can upgrade
                // an existing app.db along those migration steps.
                builder.addMigrations(*LegacyMigrations.migrations)
                builder.build()
            }
            else -> {
                val database = this.provider.get() as LoomDatabase
                val dao = database.videoMetadataDao()
                // Dagger's check throws if the dao is null, so get() never returns null from this
                // branch, which serves index 6 and every other unmatched index.
                Preconditions.checkNotNullFromProvides(dao)
                dao
            }
        }
    }
}
