package analytics.screen

import android.os.Handler
import android.os.Looper

import androidx.camera.core.impl.c2_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

public class ProcessBackgroundHelper : BackgroundHelper {
    public override fun addListener(tracker: ScreenTracker) {
        // Registration is posted to the main looper, so it runs later on the main thread rather
        // than during this call.
        Handler(Looper.getMainLooper()).post(c2_2(tracker, 8, this))
    }

    public override fun isInForeground(): Boolean {
        // STARTED or RESUMED counts as foreground.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    public val lifecycle: Lifecycle = ProcessLifecycleOwner.r.p
}
