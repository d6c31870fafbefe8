/*
 * Reports process-wide foreground state from ProcessLifecycleOwner's lifecycle, counting STARTED
 * or RESUMED as foreground, and forwards its start and stop callbacks to trackers through
 * WeakLifecycleObserver.
 */
package analytics.screen

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

public class ProcessBackgroundHelper : BackgroundHelper {
    public override fun addListener(tracker: ScreenTracker) {
        // Posted to the main thread, where androidx Lifecycle requires observers to be added.
        Handler(Looper.getMainLooper()).post {
            // Held weakly, so the observer removes itself once the tracker is collected.
            lifecycle.addObserver(WeakLifecycleObserver(WeakReference(tracker), this))
        }
    }

    public override fun isInForeground(): Boolean {
        return lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
    }

    public val lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle
}
