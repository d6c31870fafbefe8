/*
 * Clock whose two readings are both always zero.
 */
package app.time.source

class ZeroClock : Clock {
    override fun currentTimeMillis(): Long = 0L

    override fun uptimeMillis(): Long = 0L
}
