/*
 * Runs one deferred action chosen by type, acting on target cast to the class that action expects,
 * so a type paired with a mismatched target fails at the cast inside run. Most branches are single
 * calls. The longer ones sync stored app locales to the framework, churn and purge a scheduled
 * executor, tear down performance tracking state, cancel a pending completer, lay out a player's
 * progress views, or drain a locked buffer.
 */
package app.sort

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.ui.DefaultTimeBar
import com.rennonix.android.R
import i.s_2
import i0.d0_2
import io.sentry.android.core.j
import io.sentry.android.core.p_2
import io.sentry.android.core.x_2
import io.sentry.u4_2
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import camera.surface.m_2
import camera.surface.n_2
import t6.k_2
import v.c1_2
import app.timer.TimerCallback

class DeferredTask(val type: Int, val target: Any?) : Runnable {

    /**
     * owner is not stored; this always builds a type 5 task whose target is the possibly null
     * callback.
     */
    constructor(owner: x_2, callback: x_2.b_2?) : this(5, callback)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (this.type) {
            0 -> {
                (target as DashMediaSource).y()
            }
            1 -> {
                val context = target as Context
                // Below API 33 the whole transfer is skipped, yet i.g_2.p is still set afterwards.
                if (Build.VERSION.SDK_INT >= 33) {
                    val name = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // Hand the locales stored by the app over to the framework once, then mark the holder as synced
                    if (context.packageManager.getComponentEnabledSetting(name) != 1) {
                        val locales: j3.f_2
                        if (j3.a_2.c()) {
                            val delegates: androidx.collection.b_2<WeakReference<i.g_2>> = i.g_2.q
                            val iterator = delegates.a_2()
                            var systemService: Any? = null
                            // Uses the first delegate whose weak reference is still live and whose
                            // context is non-null; cleared or context-less delegates are skipped,
                            // and if none qualifies j3.f_2.b is used.
                            while (iterator.hasNext()) {
                                val delegate = (iterator.next() as WeakReference<*>).get() as i.g_2? ?: continue
                                val delegateContext: Context = delegate.e() ?: continue
                                systemService = delegateContext.getSystemService("locale")
                                break
                            }
                            locales = if (systemService != null) {
                                val list: LocaleList = i.g_2.b_2.a(systemService)
                                j3.f_2(j3.h_2(list))
                            } else {
                                j3.f_2.b
                            }
                        } else {
                            locales = i.g_2.m_3 ?: j3.f_2.b
                        }
                        // Language tags from s_2.b are pushed to the locale service only when the
                        // resolved list is empty, so locales already present are left as they are.
                        if (locales.a.a.isEmpty()) {
                            val languageTags = s_2.b(context)
                            val localeService = context.getSystemService("locale")
                            if (localeService != null) {
                                i.g_2.b_2.b(localeService, i.g_2.a_2.a(languageTags))
                            }
                        }
                        // Setting the state to 1 makes the enabled-setting check fail on later
                        // runs, so they skip the transfer.
                        context.packageManager.setComponentEnabledSetting(name, 1, 1)
                    }
                }
                i.g_2.p = true
            }
            2 -> {
                (target as d0_2).c()
            }
            3 -> {
                val service = target as u4_2
                val executor: ScheduledThreadPoolExecutor = service.a
                // Schedule and immediately cancel placeholder tasks, then clear them from the queue
                try {
                    // Each of the 40 tasks is set 365 days out and cancelled with interruption at
                    // once; cancelled tasks can stay queued until purge removes them. A
                    // RejectedExecutionException, such as from a shut-down executor, ends the loop
                    // and is ignored.
                    for (attempt in 0 until 40) {
                        executor.schedule(service.c, 365L, TimeUnit.DAYS).cancel(true)
                    }
                    executor.purge()
                } catch (e: RejectedExecutionException) {
                }
            }
            4 -> {
                (target as p_2).a(null, true)
            }
            5 -> {
                val result = target as x_2.b_2?
                if (result != null) {
                    ProcessLifecycleOwner.r.p.c(result)
                }
            }
            6 -> {
                val runnable = target as io.sentry.android.core.performance.d_2
                // Teardown runs only when w is zero. The task is closed only if still running, and
                // the metrics finished only if s is set; each reference is then nulled so a later
                // run skips it.
                if (runnable.w.get() == 0) {
                    runnable.l = false
                    val task: io.sentry.android.core.s_2? = runnable.r
                    if (task != null && task.isRunning()) {
                        runnable.r.close()
                        runnable.r = null
                    }
                    val appStartMetrics: j? = runnable.s
                    if (appStartMetrics != null && appStartMetrics.s) {
                        appStartMetrics.a(true)
                        runnable.s = null
                    }
                }
            }
            7 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            8 -> {
                val request = target as m_2.a_2
                val listener: n_2? = request.r
                if (listener != null) {
                    listener.w()
                }
                // When q is null, the completer is marked through d and its future cancelled; its
                // a, b and c references are cleared only if that cancel succeeds. q is reset to
                // null either way.
                if (request.q == null) {
                    val completer: p2.b_2.a_2 = request.p
                    completer.d = true
                    val future: p2.b_2.d_2? = completer.b
                    if (future != null && future.l.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                }
                request.q = null
            }
            9 -> {
                val playerView = target as k_2
                val view: View? = playerView.j
                val overlay: View? = playerView.e
                // Overlay visibility and the progress view's bottom margin both follow A: 0 when
                // set, otherwise 4 and the exo_styled_progress_margin_bottom dimension
                // respectively.
                if (overlay != null) {
                    overlay.visibility = if (playerView.A) 0 else 4
                }
                if (view != null) {
                    val bottomMargin = playerView.a.resources
                        .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom)
                    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams?
                    if (layoutParams != null) {
                        layoutParams.bottomMargin = if (playerView.A) 0 else bottomMargin
                        view.layoutParams = layoutParams
                    }
                    if (view is DefaultTimeBar) {
                        val bar: DefaultTimeBar = view
                        val bounds: Rect = bar.c
                        val animator: ValueAnimator = bar.O
                        // A forces P to 0 with Q true; otherwise state 1 gives P 0, state 3 leaves
                        // the bar untouched and any other state gives P 1, each with Q false.
                        // Every changing branch cancels a started animator before setting P, and
                        // only the bar's c rect is invalidated.
                        if (playerView.A) {
                            if (animator.isStarted) {
                                animator.cancel()
                            }
                            bar.Q = true
                            bar.P = 0.0f
                            bar.invalidate(bounds)
                        } else {
                            val state = playerView.z
                            if (state == 1) {
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                bar.Q = false
                                bar.P = 0.0f
                                bar.invalidate(bounds)
                            } else if (state != 3) {
                                if (animator.isStarted) {
                                    animator.cancel()
                                }
                                bar.Q = false
                                bar.P = 1.0f
                                bar.invalidate(bounds)
                            }
                        }
                    }
                }
                // Items in y get 4 only when A is set and k_2.j accepts the item; all others get
                // 0.
                for (item in playerView.y as ArrayList<View>) {
                    item.visibility = if (playerView.A && k_2.j(item)) 4 else 0
                }
            }
            10 -> {
                val reopen = target as v.x_2.e_2.a_2
                // getAndSet makes only the run that flips b from false post QueuedTask(11, reopen)
                // to executor m; later runs do nothing while b stays true.
                if (!reopen.b.getAndSet(true)) {
                    reopen.`this$1`.`this$0`.m.execute(QueuedTask(11, reopen))
                }
            }
            11 -> {
                val runnable = target as c1_2
                val lock = runnable.a
                // b is read, handed to q and cleared under lock a; the finally clears it even if q
                // throws, so q must not keep the list expecting it to stay filled.
                synchronized(lock) {
                    if (!runnable.b.isEmpty()) {
                        try {
                            runnable.q(runnable.b)
                        } finally {
                            runnable.b.clear()
                        }
                    }
                }
            }
            12 -> {
                (target as TimerCallback).onTimer()
            }
            else -> {
                // Any type not matched above lands here and expects a y4.g_2.
                val obj = target as y4.g_2
                val eventTime = obj.i0()
                obj.n0(eventTime, 1028, androidx.activity.i_2(eventTime))
                obj.p.d()
            }
        }
    }
}
