/*
 * Builds the notification settings screen's dependencies from the application's root component.
 * dependencies() returns them typed as Any, so the caller casts to NotificationsSettingsInjector.
 */
package injection

import android.content.Context
import app.di.AppComponent
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.featureflags.FeatureFlagProvider
import di.appComponentProvider
import notifications.NotificationsRepository

/**
 * What the notification settings screen (NotificationsSettingsFragment) takes from the application.
 */
interface NotificationsSettingsInjector {
    fun notificationsRepository(): NotificationsRepository

    fun tracker(): AnalyticsLogger

    fun featureFlags(): FeatureFlagProvider
}

/**
 * The dependencies of the preference screens, drawn from the application's root component.
 */
fun dependencies(context: Context): Any =
    PreferenceScreenDependencies(context.appComponentProvider() as AppComponent)

private class PreferenceScreenDependencies(private val component: AppComponent) : NotificationsSettingsInjector {
    // Created on first request and then reused by this instance; each dependencies() call builds a
    // new instance, so repeated calls yield separate repositories.
    private val notificationsRepository by lazy {
        NotificationsRepository(component.pushNotificationsWebServiceProvider.get())
    }

    override fun notificationsRepository(): NotificationsRepository = notificationsRepository

    // The tracker and the flags are fetched from the component on every call instead of being kept
    // here.
    override fun tracker(): AnalyticsLogger = component.analyticsLogger()

    override fun featureFlags(): FeatureFlagProvider = component.getFeatureFlagProvider()
}
