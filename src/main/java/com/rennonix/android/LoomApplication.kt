package com.rennonix.android

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import androidx.work.Configuration
import com.airbnb.mvrx.g_2
import com.airbnb.mvrx.k_2
import com.airbnb.mvrx.v_2
import com.onesignal.k3_2
import app.config.AppInfo
import app.config.DeviceInfo
import app.config.Environments
import dev.DevFlagList
import dev.DevSettingsStore
import app.di.AppComponent
import di.UserServicesManager
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.d_2
import app.lifecycle.Releasable
import lifecycle.ScopedServicesProvider
import app.lifecycle.TrackerProvider
import notifications.NotificationOpenedHandler

/**
 * The [Application] implementation, where the root [AppComponent] is created.
 */
class LoomApplication: Application(), ScopedServicesProvider, TrackerProvider, Configuration.Provider {
    /**
     * The root AppComponent also serves as the tracker. Reading this before onCreate has assigned
     * it throws, because the property is lateinit.
     */
    override val tracker: AppComponent
        get() = applicationServices

    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        val perf = d_2.z
        // Marks the start of Application.onCreate in the app start metrics
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = d_2.b()
        val applicationOnCreate = appStartMetrics.o
        // Only records the start if no earlier value was set, so a start time stored before this
        // point is never overwritten.
        if (applicationOnCreate.m == 0L) {
            applicationOnCreate.f(uptimeMillis)
            appStartMetrics.f(this)
        }

        super.onCreate()
        SentryAndroid.init(applicationContext, AndroidLogger(), androidx.activity.b_2(6))

        val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        k_2.b = v_2(debuggable)
        val delegateFactory = k_2.a
        // Keeps an existing g_2 instance and only replaces a delegate factory of any other type.
        k_2.a = if (delegateFactory !is g_2) g_2() else delegateFactory

        val devSharedPreferences = getSharedPreferences("dev", Context.MODE_PRIVATE)
        // Assigned before DevFlagList.flags is touched on the next line, so the flags are first
        // read after the store is in place.
        DevSettingsStore.devSettingsSharedPreferences = devSharedPreferences
        DevFlagList.flags

        val config = Environments.current
        val appInfo = AppInfo(0)
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val deviceInfo = DeviceInfo()
        // Every later step reads applicationServices, so this assignment must stay ahead of them.
        applicationServices = AppComponent(
            androidx.compose.animation.core.o_2(),
            this,
            config,
            appInfo,
            deviceInfo
        )

        val services = applicationServices
        // Storage is loaded before the locale, and both are loaded before any user services are
        // created.
        services.storageProvider.get().run {
            load()
        }
        services.localeProvider().run {
            load()
        }

        val userManager = applicationServices.userManager()
        // Must be assigned before the listeners below and before the scoped-services block, which
        // all read it.
        userServicesManager = UserServicesManager(
            userManager = userManager,
            userProfileComponentFactory = UserProfileComponentFactory(this)
        )

        applicationServices.userManager().addListener(SentryUserReporter())
        applicationServices.userManager().addListener(UserSessionObserver())

        val oneSignalUserManager = applicationServices.userManager()
        val servicesManager = userServicesManager
        k3_2.y(this)
        k3_2.M(config.oneSignalAppId)
        oneSignalUserManager.addListener(OneSignalUserListener(servicesManager))
        k3_2.n = NotificationOpenedHandler(9, this)
        if (k3_2.o) {
            k3_2.g()
        }

        // initScopedServices is suspending, so it runs inside this block rather than directly in
        // onCreate.
        androidx.activity.c0_2.P {
            initScopedServices()
        }

        // Marks the end of Application.onCreate in the app start metrics
        val uptime = SystemClock.uptimeMillis()
        val applicationOnCreateSpan = d_2.b().o
        // Closes the span only once, mirroring the start check above. The name and end time are
        // set together.
        if (applicationOnCreateSpan.n == 0L) {
            applicationOnCreateSpan.c = LoomApplication::class.java.name + ".onCreate"
            applicationOnCreateSpan.n = uptime
        }
    }

    /**
     * Requests the scoped services of the current user, if there is one.
     */
    private suspend fun initScopedServices() {
        // With no current user nothing is requested. The looked-up services are discarded, because
        // only the request matters here.
        applicationServices.userManager()
            .currentUser
            ?.let { user ->
                userServicesManager[user.userId]
            }
    }

    companion object {
        lateinit var applicationServices: AppComponent
    }

    override val currentUserServices: Releasable?
        get() {
            // Only reads services that already exist. Returns null when there is no current user
            // or that user has no services yet.
            return applicationServices.userManager()
                .currentUser?.userId
            ?.let {
                userServicesManager.servicesByUser[it]
            }
    }

    lateinit var userServicesManager: UserServicesManager
}
