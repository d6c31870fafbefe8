/*
 * Chooses by providerId which service-level object to return from each get() call, casting the
 * delegate's value to LoomApi, Context, LoomDatabase or SessionStorage as the branch needs.
 */
package com.rennonix.auth.internal

import android.content.Context
import com.rennonix.api.LoomApi
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.fileuploading.internal.aws.TransferUtilityFactoryImpl
import com.rennonix.videos.metadata.data.RealFoldersWebService
import media.storage.SessionStorage

internal class AuthServiceFactory(private val delegate: javax.inject.Provider<*>, private val providerId: Int) :
  javax.inject.Provider<Any> {
  override fun get() = when (providerId) {
    0 -> RealUpdateSettingsWebService(delegate.get() as LoomApi)
    1 -> TransferUtilityFactoryImpl(delegate.get() as Context)
    2 -> RealFoldersWebService(delegate.get() as LoomApi)
    3 -> (delegate.get() as LoomDatabase).fileUploadDao().also {
      ComposeUtils.checkNotNull(it)
    }
    else -> (delegate.get() as SessionStorage).getManifest()
  }
}
