package androidx.camera.core.impl

// Removes [observer] from the state of the camera whose id equals [key].
class ObserverRemovalRunnable(val items: ArrayList<*>, val observer: androidx.lifecycle.d0_2?, val key: String?) : Runnable {
    override fun run() {
        try {
            // Only the first matching camera is used; no match does nothing, and
            // IllegalArgumentException is swallowed.
            val cameraInfo = items.firstOrNull { (it as j0_2).d() == key } as j0_2?
            cameraInfo?.b()?.i(observer)
        } catch (ignored: IllegalArgumentException) {
            // ignored
        }
    }
}
