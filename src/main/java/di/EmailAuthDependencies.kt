/*
 * Gives the e-mail sign-in screens the services they use from the root AppComponent; the logger
 * and preference store are read from it on each call.
 */
package di

import app.di.AppComponent
import auth.AuthRepository
import com.rennonix.analytics.AnalyticsLogger
import credentials.CredentialStore
import prefs.PreferenceStore

/**
 * What the e-mail sign-in and sign-up screens take from the application's root component.
 */
class EmailAuthDependencies(private val component: AppComponent) {
    /**
     * Built on first call and then shared, so every caller gets the same repository.
     */
    private val authRepository by lazy {
        AuthRepository(
            component.getFeatureFlagProvider(),
            component.serverConfig(),
            component.appRouter,
            component.analyticsLogger(),
        )
    }

    fun analyticsLogger(): AnalyticsLogger = component.analyticsLogger()

    fun authRepository(): AuthRepository = authRepository

    fun preferenceStore(): PreferenceStore = component.appRouter

    /**
     * Each call creates a new CredentialStore from the component's current context.
     */
    fun credentialStore(): CredentialStore = CredentialStore(component.contextProvider.get())
}
