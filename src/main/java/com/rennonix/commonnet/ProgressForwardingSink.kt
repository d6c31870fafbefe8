/*
 * Counts bytes as they pass to the wrapped sink and reports the running total alongside the
 * expected total.
 */
package com.rennonix.commonnet

import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * ForwardingSink that calls back on progress as it writes
 */
class ProgressForwardingSink(
    delegate: Sink,
    private val totalBytes: Long,
    private val onProgress: (Long, Long) -> Unit,
) : ForwardingSink(delegate) {
    private var bytesWritten = 0L

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        super.write(source, byteCount)
        // Counted after the delegate write returns; writes of 8192 then 100 bytes report 8192 then
        // 8292.
        bytesWritten += byteCount
        onProgress(bytesWritten, totalBytes)
    }
}
