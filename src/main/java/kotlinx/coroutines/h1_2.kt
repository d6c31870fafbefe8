/*
 * Forwards the cause of the first b call to o.b and ignores every later call. This relies on a
 * compare-and-set from 0 to 1 on the invoked flag.
 */
package kotlinx.coroutines

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class h1_2(
    @JvmField val o: f1_2
) : l1_2() {

    @Volatile
    private var `_invoked$volatile` = 0

    override fun b(cause: Throwable?) {
        if (p.compareAndSet(this, 0, 1)) {
            o.b(cause)
        }
    }

    companion object {
        /**
         * This name must match the volatile field exactly, or creating the updater fails when the
         * class loads.
         */
        @JvmField
        val p: AtomicIntegerFieldUpdater<h1_2> = AtomicIntegerFieldUpdater.newUpdater(
            h1_2::class.java,
            "_invoked\$volatile"
        )
    }

}
