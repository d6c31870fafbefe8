package dependencies

import android.content.Context
import di.appComponentProvider

/**
 * Finds the dependencies of a fragment screen: the application's root component, which callers
 * cast to the dependency interface they need.
 */
object DependencyLocator {
    fun locate(context: Context): Any = context.appComponentProvider()
}
