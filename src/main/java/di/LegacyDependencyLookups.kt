package di

import android.content.Context
import com.rennonix.app.ui.AppDependencies

/*
 * The application's root component, under the names the fragment screens look it up by; they cast
 * it to the dependency interface they need.
 */

/** The root component, for the deep link screen. */
fun appDependencies(context: Context): AppDependencies = context.appComponentProvider()

/** The root component, for the feature screens (the concourse). */
fun featureDependencies(context: Context): AppDependencies = context.appComponentProvider()
