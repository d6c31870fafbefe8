/*
 * Sets up the app process at start. It times Application.onCreate for Sentry's app start metrics,
 * initialises Sentry, configures Mavericks view models, and builds the root AppComponent, which
 * the companion holds for the whole process. It then loads storage and locale, creates the
 * UserServicesManager over the user manager, and registers user listeners for Sentry, sessions and
 * OneSignal. A tapped OneSignal notification opens MainActivity. Both tracker and
 * currentUserServices read the companion's AppComponent, so neither can be used until onCreate has
 * assigned it.
 */
package com.rennonix.android

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.SystemClock
import androidx.work.Configuration
import com.airbnb.mvrx.DefaultViewModelDelegateFactory
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelConfigFactory
import com.onesignal.OneSignal
import app.config.AppInfo
import app.config.DeviceInfo
import app.config.Environments
import com.rennonix.dev.DevFlagList
import com.rennonix.dev.DevSettingsStore
import app.di.AppComponent
import di.UserServicesManager
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.performance.AppStartMetrics
import app.lifecycle.Releasable
import lifecycle.ScopedServicesProvider
import app.lifecycle.TrackerProvider
import com.rennonix.app.ui.MainActivity

/**
 * The [Application] implementation, where the root [AppComponent] is created.
 */
open class LoomApplication: Application(), ScopedServicesProvider, TrackerProvider, Configuration.Provider {
    /**
     * Reading this before onCreate assigns applicationServices throws
     * UninitializedPropertyAccessException, because that property is lateinit.
     */
    override val tracker: AppComponent
        get() = applicationServices

    /**
     * Each read builds a fresh default WorkManager Configuration with no custom settings.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        // Marks the start of Application.onCreate in the app start metrics
        val uptimeMillis = SystemClock.uptimeMillis()
        val appStartMetrics = AppStartMetrics.getInstance()
        val applicationOnCreate = appStartMetrics.applicationOnCreateTimeSpan
        // The start is recorded only once; if the span has already started, its time and the
        // lifecycle callbacks are left as they are.
        if (applicationOnCreate.hasNotStarted()) {
            applicationOnCreate.setStartedAt(uptimeMillis)
            appStartMetrics.registerLifecycleCallbacks(this)
        }

        super.onCreate()
        SentryAndroid.init(applicationContext, AndroidLogger(), androidx.activity.b_2(6))

        // Infix and binds tighter than !=, so this reads as (flags and FLAG_DEBUGGABLE) != 0,
        // which is true only when the debuggable bit is set.
        val debuggable = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        Mavericks.viewModelConfigFactory = MavericksViewModelConfigFactory(debuggable)
        val delegateFactory = Mavericks.viewModelDelegateFactory
        // Keeps an existing default delegate factory and only replaces a delegate factory of any other type.
        Mavericks.viewModelDelegateFactory = if (delegateFactory !is DefaultViewModelDelegateFactory) DefaultViewModelDelegateFactory() else delegateFactory

        val devSharedPreferences = getSharedPreferences("dev", Context.MODE_PRIVATE)
        // The store gets the dev preferences before the flag list is read on the next line, and
        // the value of that read is discarded.
        DevSettingsStore.devSettingsSharedPreferences = devSharedPreferences
        DevFlagList.flags

        val config = Environments.current
        val appInfo = AppInfo(0)
        val manufacturer = Build.MANUFACTURER
        val brand = Build.BRAND
        val deviceInfo = DeviceInfo()
        // Assigning the companion here is what makes tracker, currentUserServices and the user
        // manager lookups below usable.
        applicationServices = AppComponent(
            androidx.compose.animation.core.o_2(),
            this,
            config,
            appInfo,
            deviceInfo
        )

        val services = applicationServices
        // Storage and then locale are loaded before the user services manager and any user
        // listener are set up.
        services.storageProvider.get().run {
            load()
        }
        services.localeProvider().run {
            load()
        }

        val userManager = applicationServices.userManager
        userServicesManager = UserServicesManager(
            userManager = userManager,
            userProfileComponentFactory = UserProfileComponentFactory(this)
        )

        applicationServices.userManager.addListener(SentryUserReporter())
        applicationServices.userManager.addListener(UserSessionObserver())

        val oneSignalUserManager = applicationServices.userManager
        val servicesManager = userServicesManager
        OneSignal.initWithContext(this)
        // The OneSignal app id comes from the current environment's config.
        OneSignal.setAppId(config.oneSignalAppId)
        oneSignalUserManager.addListener(OneSignalUserListener(servicesManager))
        // A tapped notification opens the main screen on its link, which the nav host's deep links
        // route; without a link the app just opens.
        OneSignal.setNotificationOpenedHandler { result ->
            val launchUrl = result.notification.launchURL
            val intent = Intent(this, MainActivity::class.java).apply {
                // NEW_TASK is needed because the activity is started from the application context
                // rather than from an activity; CLEAR_TOP finishes any activities above an
                // existing MainActivity in its task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                if (launchUrl != null) data = Uri.parse(launchUrl)
            }
            startActivity(intent)
        }

        androidx.activity.c0_2.P {
            // The stored users come back into the session first, so a restart keeps the signed-in user.
            initScopedServicesSuspend()
            initScopedServices()
        }

        // Marks the end of Application.onCreate in the app start metrics
        val uptime = SystemClock.uptimeMillis()
        val applicationOnCreateSpan = AppStartMetrics.getInstance().applicationOnCreateTimeSpan
        // Like the start, the stop is set only once, and the description becomes this class's name
        // plus .onCreate, giving com.rennonix.android.LoomApplication.onCreate.
        if (applicationOnCreateSpan.hasNotStopped()) {
            applicationOnCreateSpan.description = LoomApplication::class.java.name + ".onCreate"
            applicationOnCreateSpan.setStoppedAt(uptime)
        }
    }

    /**
     * Requests the scoped services of the current user, if there is one.
     */
    private suspend fun initScopedServices() {
        // The looked-up services are discarded, so the call matters only for what the lookup
        // itself does; with no current user, nothing is looked up.
        applicationServices.userManager
            .getCurrentUser()
            ?.let { user ->
                userServicesManager[user.userId]
            }
    }

    companion object {
        /**
         * Holds the root component for the whole process and must be assigned in onCreate before
         * any reader touches it.
         */
        lateinit var applicationServices: AppComponent
    }

    override val currentUserServices: Releasable?
        get() {
            // Reads servicesByUser directly, so the result is null both when nobody is signed in
            // and when the map has no entry for the current user's id.
            return applicationServices.userManager
                .getCurrentUser()?.userId
            ?.let {
                userServicesManager.servicesByUser[it]
            }
    }

    /**
     * Assigned in onCreate right after the root component; currentUserServices depends on it.
     */
    lateinit var userServicesManager: UserServicesManager
}
