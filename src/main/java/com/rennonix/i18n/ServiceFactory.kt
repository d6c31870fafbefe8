/*
 * Builds one of several services from a single delegate Provider; the id fixed at construction
 * picks which one. Each get call runs the chosen branch again, casting what the delegate supplies
 * to the type that branch needs.
 */
package com.rennonix.i18n

import android.content.Context
import com.rennonix.api.LoomApi
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.commondb.room.LoomDatabase
import com.rennonix.commonnet.NetworkSwitchProvider
import com.rennonix.commonnet.OkHttpClientFactory
import com.rennonix.pushnotifications.data.RealPushNotificationsWebService
import com.rennonix.usermanagement.UserSessionManager
import com.rennonix.usermanagement.internal.RealUserRepository
import javax.inject.Provider
import app.db.dao.RecordingSessionDao

class ServiceFactory<T>(private val delegate: Provider<T>, private val id: Int) : Provider<Any> {

  // The id selects which dependency is built from the delegate.
  override fun get(): Any {
    // A delegate whose value does not match the id's expected type makes the cast throw
    // ClassCastException.
    return when (id) {

      0 -> {
        val context = delegate.get() as Context
        ResourceStrings(context)
      }

      1 -> {
        val loomApi = delegate.get() as LoomApi
        RealPushNotificationsWebService(loomApi)
      }

      2 -> {
        val userDao = delegate.get() as RecordingSessionDao
        UserSessionManager(RealUserRepository(userDao))
      }

      3 -> {
        val loomDatabase = delegate.get() as LoomDatabase
        // apply returns the dao itself, so after registration the dao is the value given back.
        loomDatabase.pendingCommentDao().apply {
          ComposeUtils.register(this)
        }
      }

      else -> {
        // Any id other than 0 to 3 lands here. Unlike the other branches, the delegate itself is
        // cast to NetworkSwitchProvider before get is called.
        val clientFactory = (delegate as NetworkSwitchProvider).get() as OkHttpClientFactory
        val builder = clientFactory.createClientBuilder()
        builder.build()
      }
    }
  }

}
