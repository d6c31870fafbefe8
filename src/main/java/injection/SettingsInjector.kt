package injection

import android.content.Context
import app.di.AppComponent
import auth.AuthSession
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.android.LoomApplication
import com.rennonix.auth.internal.RealUpdateSettingsWebService
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.preferences.UserPreferences
import com.rennonix.usermanagement.UserManager
import com.rennonix.usermanagement.UserSession
import di.UserComponent
import di.appComponentProvider
import user.UserProfile

/**
 * What the settings screen (SettingsFragment) takes from the application: the signed-in user's
 * session, account and settings, and the app-wide services.
 */
interface SettingsInjector {
    fun authSession(): AuthSession

    fun userProfile(): UserProfile

    fun userManager(): UserManager

    fun appInfo(): app.config.AppInfo

    fun settingsStore(): UserPreferences

    fun tracker(): AnalyticsLogger

    fun sessionManager(): UserSession

    fun notificationStatusSource(): FeatureFlagProvider
}

/**
 * The settings screen's dependencies, drawn from the application's root component and the
 * signed-in user's component. The settings screen is reached only while a user is signed in.
 */
fun settingsInjector(context: Context): SettingsInjector =
    SettingsScreenDependencies(context.appComponentProvider() as AppComponent)

private class SettingsScreenDependencies(private val component: AppComponent) : SettingsInjector {
    private val userComponent: UserComponent
        get() = checkNotNull((component.contextProvider.get() as LoomApplication).currentUserServices as? UserComponent) {
            "No user is signed in"
        }

    // The logout goes with the signed-in user's own session, as in the current settings screen.
    override fun authSession(): AuthSession =
        AuthSession(RealUpdateSettingsWebService(userComponent.loomApi), component.authService(), userComponent.userId)

    override fun userProfile(): UserProfile = UserProfile(userComponent.userAccount())

    override fun userManager(): UserManager = component.userManager()

    override fun appInfo(): app.config.AppInfo = component.appInfo

    override fun settingsStore(): UserPreferences = userComponent.userPreferences()

    override fun tracker(): AnalyticsLogger = component.analyticsLogger()

    override fun sessionManager(): UserSession = component.getUserSession()

    override fun notificationStatusSource(): FeatureFlagProvider = component.getFeatureFlagProvider()
}
