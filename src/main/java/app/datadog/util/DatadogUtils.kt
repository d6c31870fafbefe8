/*
 * Groups stateless helpers used around the Datadog SDK: a fine-level log line built from channel,
 * tag and subject, paired trace-section markers, fixed-width duration text, rgba text from a
 * packed color int, and scheduling of the SDK's UploadWorker. Only scheduleUpload reaches shared
 * state, through the WorkScheduler instance and the Singletons logger.
 */
package app.datadog.util

import android.content.Context
import android.graphics.Color
import android.os.Trace
import androidx.work.d_2
import androidx.work.e_2
import androidx.work.i_2
import androidx.work.o_2
import androidx.work.p_2
import com.datadog.android.core.internal.data.upload.UploadWorker
import java.util.Locale
import java.util.concurrent.TimeUnit
import logapi.LogCategories.LogAudience
import logapi.LogCategories.LogLevel
import platform.DeviceInfo
import worklog.LogChannel
import worklog.LogHolder
import worklog.LogSubject
import workscheduling.WorkScheduler

/**
 * DatadogUtils
 * A collection of utility functions.
 */
object DatadogUtils {
    @JvmStatic
    fun log(
        subject: LogSubject,
        channel: LogChannel,
        tag: String,
    ) {
        // Pads the tag to at least 22 characters, left-justified, so subject labels line up;
        // longer tags are kept whole.
        LogHolder.logger.fine("${channel.label} ${String.format("%-22s", tag)}: ${subject.label}")
    }

    @JvmStatic
    fun beginTrace(name: String) {
        // Trace sections exist only from API 18; below that both calls do nothing, so begin/end
        // pairs stay balanced either way.
        if (DeviceInfo.SDK_INT >= 18) {
            Trace.beginSection(name)
        }
    }

    @JvmStatic
    fun endTrace() {
        if (DeviceInfo.SDK_INT >= 18) {
            Trace.endSection()
        }
    }

    @JvmStatic
    fun formatDuration(nanos: Long): String {
        // Rounds half away from zero: 1_499_999 ns gives (1_499_999 + 500_000) / 1_000_000 = 1 ms,
        // and -1_500 gives -2_000 / 1_000 = -2 µs. Cutoffs sit at 999_500 so values that would
        // round to 1000 of a unit move up.
        val delta =
            if (nanos <= -999500000L) {
                "${(nanos - 500000000) / 1000000000} s "
            } else if (nanos <= -999500L) {
                "${(nanos - 500000) / 1000000} ms"
            } else if (nanos <= 0) {
                "${(nanos - 500) / 1000} \u00b5s"
            } else if (nanos < 999500L) {
                "${(nanos + 500) / 1000} \u00b5s"
            } else if (nanos < 999500000L) {
                "${(nanos + 500000) / 1000000} ms"
            } else {
                "${(nanos + 500000000) / 1000000000} s "
            }
        // Right-aligns to six characters; the space after s keeps it as wide as the two-letter
        // units.
        return String.format("%6s", delta)
    }

    @JvmStatic
    fun formatRgba(color: Int): String {
        // Locale.US keeps the decimal point a dot; alpha 128 prints 0.502.
        return String.format(
            Locale.US,
            "rgba(%d,%d,%d,%.3f)",
            Color.red(color),
            Color.green(color),
            Color.blue(color),
            Color.alpha(color) / 255.0
        )
    }

    @JvmStatic
    fun scheduleUpload(context: Context) {
        // Any Exception while building or enqueuing is logged for maintainers and telemetry and
        // not rethrown; the INFO line is then skipped.
        try {
            val workManager = WorkScheduler.getInstance(context)
            val contentTriggers = e_2()
            // Network type CONNECTED, all flags off.
            val constraints = d_2(0)
            constraints.a = o_2.NOT_REQUIRED
            constraints.f = -1L
            constraints.g = -1L
            e_2()
            constraints.b = false
            constraints.c = false
            // These later assignments override the earlier ones, so CONNECTED and these flag
            // values are what the request carries.
            constraints.a = o_2.CONNECTED
            constraints.d = false
            constraints.e = false
            constraints.h = contentTriggers
            constraints.f = -1L
            constraints.g = -1L
            val request =
                p_2.a_2(UploadWorker::class.java).apply {
                    b.j = constraints
                    c.add("DatadogBackgroundUpload")
                    d((5_000).toLong(), TimeUnit.MILLISECONDS)
                }.a()

            @Suppress("UNCHECKED_CAST")
            workManager.enqueueUnique(
                "DatadogUploadWorker",
                i_2.REPLACE,
                listOf(request as p_2)
            )
            Singletons.zeroInstance.logForAudience(
                LogLevel.INFO,
                LogAudience.MAINTAINER,
                "UploadWorker was scheduled.",
                null
            )
        } catch (e: Exception) {
            Singletons.zeroInstance.logMessages(
                LogLevel.ERROR,
                listOf(LogAudience.MAINTAINER, LogAudience.TELEMETRY),
                "Error while trying to setup the UploadWorker",
                e
            )
        }
    }
}
