package analytics.screen

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import java.lang.ref.WeakReference

/**
 * Holds the listener weakly so registration does not keep it alive. Once it has been collected,
 * the next onStart or onStop takes the cleanup path instead.
 */
class WeakLifecycleObserver(
    val listenerRef: WeakReference<BackgroundListener>,
    val helper: ProcessBackgroundHelper
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val ref = listenerRef.get()
        if (ref != null) {
            ref.onForeground()
        } else {
            // If the listener has been garbage collected, clean up
            helper.lifecycle.removeObserver(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        val ref = listenerRef.get()
        if (ref != null) {
            ref.onBackground()
        } else {
            // If the listener has been garbage collected, clean up
            helper.lifecycle.removeObserver(this)
        }
    }
}
