package androidx.camera.core.impl

import androidx.camera.core.CameraState
import androidx.lifecycle.Observer

// Removes [observer] from the state of the camera whose id equals [key].
class ObserverRemovalRunnable(val items: ArrayList<*>, val observer: Observer<in CameraState>?, val key: String?) : Runnable {
    override fun run() {
        try {
            // Only the first matching camera is used; no match does nothing, and
            // IllegalArgumentException is swallowed.
            val cameraInfo = items.firstOrNull { (it as CameraInfoInternal).cameraId == key } as CameraInfoInternal?
            observer?.let { cameraInfo?.cameraState?.removeObserver(it) }
        } catch (ignored: IllegalArgumentException) {
            // ignored
        }
    }
}
