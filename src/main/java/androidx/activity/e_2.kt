/*
 * Runs one task chosen by selector c against target l, casting l to the type that task needs. A
 * mismatched pair fails with ClassCastException only when run is called. Selectors 0 to 9 each
 * have their own branch. Any other value, including the 10 set by the ProfileInstallerInitializer
 * constructor, treats l as a Context and schedules a delayed follow-up on the main looper.
 */
package androidx.activity

import android.content.Context
import android.os.Looper
import androidx.profileinstaller.ProfileInstallerInitializer
import com.rennonix.recorder.CodecSession
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import java.io.IOException
import java.util.Random
import java.util.concurrent.ScheduledFuture

/**
 * A [Runnable] whose task is selected by [c] and applied to [l].
 */
public class e_2(@JvmField public val c: Int, @JvmField public val l: Any?) : Runnable {

    /**
     * The initializer is not kept, and selector 10 lands in the else branch, so l must be a
     * Context.
     */
    public constructor(initializer: ProfileInstallerInitializer?, l: Context?) : this(10, l)

    override fun run() {
        val target = l
        when (c) {
            0 -> (target as l_2).invalidateOptionsMenu()
            1 -> {
                val session = target as CodecSession
                val codec = session.codec
                // The codec is released before its handler's looper quits. quitSafely still
                // handles messages already due and drops those scheduled later.
                codec.reset()
                codec.stop()
                codec.release()
                session.handler.looper.quitSafely()
            }
            2 -> (target as fa.b_2).h(com.datadog.android.rum.internal.domain.scope.f_2.k_2(0))
            3 -> (target as h5.b0_2).O = true
            4 -> {
                // The nullable cast lets a null target skip b without error, but a non-null target
                // of another type still throws.
                val camera = target as androidx.camera.core.e_2?
                camera?.b()
            }
            5 -> {
                val owner = target as i0.e0_2
                owner.f()
                owner.d()
            }
            6 -> {
                // Pushes the current option values to every observer, then clears the persisted scope.
                val options = target as SentryOptions
                for (observer in options.optionsObservers) {
                    observer.g(options.release)
                    observer.f(options.proguardUuid)
                    observer.b(options.sdkVersion)
                    observer.c(options.dist)
                    observer.e(options.environment)
                    observer.a(options.tags)
                    observer.d(options.sessionReplay.b)
                }
                // With no persisting scope observer found, only the options observers are updated.
                val scopeObserver = options.findPersistingScopeObserver()
                if (scopeObserver != null) {
                    try {
                        scopeObserver.b.a().clear()
                    } catch (e: IOException) {
                        scopeObserver.a.logger.c(SentryLevel.ERROR, "Failed to clear breadcrumbs from file queue", e)
                    }
                    scopeObserver.a("user.json")
                    scopeObserver.a("level.json")
                    scopeObserver.a("request.json")
                    scopeObserver.a("fingerprint.json")
                    scopeObserver.a("contexts.json")
                    scopeObserver.a("extras.json")
                    scopeObserver.a("tags.json")
                    scopeObserver.a("trace.json")
                    scopeObserver.a("transaction.json")
                }
            }
            // Passing true interrupts the task if it is already running. A future that is done or
            // cancelled is left as it is.
            7 -> (target as ScheduledFuture<*>).cancel(true)
            8 -> (target as r0.m_2.a_2).a()
            9 -> {
                val controller = target as t6.k_2
                controller.l.start()
                controller.e(controller.u, 2000L)
            }
            else -> {
                // Posts the follow-up task on the main looper after a randomized delay.
                val context = target as Context
                val handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so jitter is 0 to 999 and the delay is 5000 to 5999
                // ms.
                val jitter = Random().nextInt(Math.max(1000, 1))
                // The follow-up is built with selector 6 and the same context.
                handler.postDelayed(com.google.android.material.timepicker.c_2(6, context), (jitter + 5000).toLong())
            }
        }
    }
}
