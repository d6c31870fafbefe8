package com.rennonix.app.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.lifecycle.Releasable
import app.lifecycle.TrackerProvider
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.rennonix.android.R
import com.rennonix.commonui.LocalTypography
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ScopedServicesProvider

/**
 * Small helpers shared by the screens and the dependency factories: component look-up from a
 * context, the null checks of provided values, and a few Compose helpers.
 */
object ComposeUtils {

    /** Drawables drawn from the design files, by name. */
    enum class FigmaIcon(@DrawableRes val id: Int) {
        DevIcon(R.drawable.figma_dev_icon),
        PresginiCarouselIcon1(R.drawable.figma_presignin_carousel_1),
        PresginiCarouselIcon2(R.drawable.figma_presignin_carousel_2),
        PresginiCarouselIcon3(R.drawable.figma_presignin_carousel_3),
    }

    // ---- Component look-up ----

    /** The application's root component. Throws when the application holds none. */
    @JvmStatic
    fun appComponent(context: Context): Any = (context.applicationContext as TrackerProvider).tracker

    @JvmStatic
    fun entryPoint(context: Context): Any = appComponent(context)

    @JvmStatic
    fun findEntryPoint(context: Context): Any = appComponent(context)

    @JvmStatic
    fun findDependencies(context: Context): Any = appComponent(context)

    @JvmStatic
    fun requireDependencies(context: Context): Any = appComponent(context)

    @JvmStatic
    fun requireComponent(context: Context): Any = appComponent(context)

    /** The root component as [T]; throws ClassCastException when it is not one. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> dependencies(context: Context): T = appComponent(context) as T

    /** The services of the current user, or null when there is no user or no services yet. */
    @JvmStatic
    fun findReleasable(context: Context): Releasable? =
        (context.applicationContext as? ScopedServicesProvider)?.currentUserServices

    @JvmStatic
    fun findComponent(context: Context): Any? = findReleasable(context)

    @JvmStatic
    fun findEntryPointOrNull(context: Context): Any? = (context.applicationContext as? TrackerProvider)?.tracker

    // ---- Checks of provided values ----

    /** Returns [value]; a null from a provider is a wiring fault and throws. */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T =
        value ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")

    @JvmStatic
    fun <T> checkNotNullFromProvides(value: T?): T = checkNotNull(value)

    @JvmStatic
    fun <T> checkDao(dao: T?): T = checkNotNull(dao)

    @JvmStatic
    fun <T> register(value: T?): T = checkNotNull(value)

    // ---- Others ----

    /** Runs [action] at once, on the calling thread. */
    @JvmStatic
    fun runAction(action: Runnable) {
        action.run()
    }

    /** Runs [block] on the IO dispatcher and returns its result. */
    suspend fun <T> invokeSuspending(block: suspend CoroutineScope.() -> T): T =
        withContext(Dispatchers.IO, block)

    @JvmStatic
    fun parseJsonElement(json: String): JsonElement = JsonParser.parseString(json)

    /** Sets every element of [array] to [value]. */
    @JvmStatic
    fun <T> fill(array: Array<T>, value: T) {
        java.util.Arrays.fill(array, value)
    }

    /** The body text style of the app theme. */
    @Composable
    @ReadOnlyComposable
    fun bodyTextStyle(): TextStyle = LocalTypography.current.mBook

    private const val changedLowBitMask = 0b001_001_001_001_001_001_001_001_001_001_0
    private const val changedHighBitMask = changedLowBitMask shl 1
    private const val changedMask = (changedLowBitMask or changedHighBitMask).inv()

    /**
     * The changed flags for replaying a composable call from its restart lambda, the way the
     * Compose compiler's generated code updates them.
     */
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val lowBits = flags and changedLowBitMask
        val highBits = flags and changedHighBitMask
        return ((flags and changedMask) or
            (lowBits or (highBits shr 1)) or
            ((lowBits shl 1) and highBits))
    }
}

/** The application's dependency component, which implements the screens' dependency interfaces. */
fun Context.appComponent(): Any = ComposeUtils.appComponent(this)

/** The application's dependency component, cast to the dependency interface [T] the caller needs. */
@Suppress("UNCHECKED_CAST")
fun <T> Context.dependenciesOf(): T = ComposeUtils.appComponent(this) as T

// Its own JVM name: erased, it has the signature of the generic Context.dependenciesOf above.
@JvmName("dependenciesOfContext")
fun dependenciesOf(context: Context): Any = ComposeUtils.appComponent(context)

/** The application's dependency component, read from the context of the composition. */
@Composable
@ReadOnlyComposable
fun currentDependencies(): Any = ComposeUtils.appComponent(androidx.compose.ui.platform.LocalContext.current)
