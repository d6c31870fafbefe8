/*
 * Two static helpers in an open class with an empty constructor: create builds an f1.d_2 from a
 * duration, and unwrapResult returns any result unchanged except a kotlinx.coroutines.r_2, which
 * it replaces with what oh.p_2.a returns for that object's field a.
 */
package androidx.compose.foundation

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import okio.Path.Companion.toOkioPath
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import client.AnalyticsClient
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsComponents
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsComponentsImpl
import com.atlassian.mobilekit.module.analytics.atlassian.AnalyticsEventSink
import com.atlassian.mobilekit.module.analytics.atlassian.EmptyHolder
import com.atlassian.mobilekit.module.analytics.atlassian.gas.GlobalTracking
import com.rennonix.commonui.LocalColors
import com.rennonix.commonui.LocalTypography
import config.AnalyticsConfig
import app.identity.NullDecoder
import app.identity.ProductInfo
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.compose.withSentryObservableEffect
import androidx.camera.core.impl.utils.executor.CameraXExecutors
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.runtime.rememberUpdatedState
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.tracking.AcceptAllNavDestinations
import com.datadog.android.rum.tracking.ComponentPredicate
import androidx.navigation.NavDestination
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.io.File
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.util.AbstractCollection
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.findPolymorphicSerializer
import app.db.dao.TdpCredential

open class j0_2() {
    companion object {
        @JvmStatic
        fun create(duration: Int): f1.d_2 {
            // The duration is passed to the constructor unchecked, so zero or negative values
            // reach f1.d_2 as they are.
            return f1.d_2(duration)
        }

        @JvmStatic
        fun unwrapResult(result: Any?): Any? {
            // Any value that is not an r_2, null included, is returned as it was given.
            return if (result is kotlinx.coroutines.r_2) {
                // Only the field a of the r_2 is passed on; the r_2 itself is not passed to
                // oh.p_2.a.
                oh.p_2.a(result.a)
            } else result
        }
    }
}
