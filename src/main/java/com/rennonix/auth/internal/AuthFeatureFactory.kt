/*
 * Picks what to build from providerId on every get() call, casting the one delegate's value to the
 * type that branch expects, so the delegate must supply a different type depending on the id.
 */
package com.rennonix.auth.internal

import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import auth.login.AuthActionStore
import com.rennonix.api.LoomApi2
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.commonnet.RealNetworkManager
import com.rennonix.player.ExoPlayerFactory2
import com.rennonix.preferences.RealUserPreferences
import com.rennonix.recording.data.ScreenRecordingController
import media.storage.SessionStorage

internal class AuthFeatureFactory(private val delegate: javax.inject.Provider<*>, private val providerId: Int) :
  javax.inject.Provider<Any> {
  override fun get() = when (providerId) {
    0 -> RealVerifyEmailWebService(delegate.get() as LoomApi2)
    1 -> ExoPlayerFactory2(delegate.get() as Context)
    2 -> RealUserPreferences(delegate.get() as SessionStorage)
    // Only this branch uses a second input, the process-wide lifecycle owner from
    // ProcessLifecycleOwner.get(), besides the delegate.
    3 -> ScreenRecordingController(
      delegate.get() as Context,
      ProcessLifecycleOwner.get()
    )
    4 -> (delegate.get() as LoomDatabase).pendingReactionDao().also {
      ComposeUtils.checkNotNull(it)
    }
    // apply runs openPreferences() on the new store before get() returns it, so no caller sees it
    // without that call.
    5 -> AuthActionStore(delegate.get() as Application).apply { openPreferences() }
    else -> RealNetworkManager(delegate.get() as Context)
  }
}
