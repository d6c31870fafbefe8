package di

import android.content.Context
import com.rennonix.android.LoomApplication
import com.rennonix.app.ui.AppDependencies

/**
 * Hands out the application's root component, created in [LoomApplication.onCreate].
 */
object AppComponentProvider {
    fun create(context: Context): AppDependencies = context.appComponentProvider()

    /** The e-mail sign-in and sign-up screens' dependencies, drawn from the root component. */
    fun get(context: Context): EmailAuthDependencies =
        EmailAuthDependencies(context.appComponentProvider() as app.di.AppComponent)
}

/**
 * The root component of the application this context belongs to.
 */
fun Context.appComponentProvider(): AppDependencies =
    (applicationContext as LoomApplication).tracker
