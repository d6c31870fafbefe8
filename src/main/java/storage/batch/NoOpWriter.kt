/*
 * A ByteSink that discards every write and always reports success.
 */
package storage.batch

import telemetry.feature.ByteSink

class NoOpWriter : ByteSink {
    override fun write(bs: ByteArray): Boolean {
        return true
    }
}
