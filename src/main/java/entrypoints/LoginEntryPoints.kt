package entrypoints

import android.content.Context
import app.config.ServerConfig
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.app.ui.ComposeUtils
import com.rennonix.auth.AuthService
import com.rennonix.usermanagement.UserManager

/**
 * What the login fragments take from the application's component.
 */
interface LoginEntryPoints {
    fun authService(): AuthService

    fun userManager(): UserManager

    fun serverConfig(): ServerConfig

    fun userAgent(): String

    fun analyticsLogger(): AnalyticsLogger

    companion object {
        /**
         * The cast throws ClassCastException when the application's component does not provide these.
         */
        fun get(context: Context): LoginEntryPoints = ComposeUtils.entryPoint(context) as LoginEntryPoints
    }
}
