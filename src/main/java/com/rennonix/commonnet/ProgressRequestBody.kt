/*
 * Wraps a request body to report upload progress: the delegate writes into a buffer over a
 * ProgressForwardingSink, which counts bytes as they reach OkHttp's sink.
 */
package com.rennonix.commonnet

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.buffer

class ProgressRequestBody(
    private val delegate: RequestBody,
    private val onProgress: (Long, Long) -> Unit,
) : RequestBody() {
    override fun contentLength(): Long = delegate.contentLength()

    override fun contentType(): MediaType? = delegate.contentType()

    override fun writeTo(sink: BufferedSink) {
        val totalBytes = contentLength()
        val progressSink = ProgressForwardingSink(sink, totalBytes, onProgress)

        val bufferedSink = progressSink.buffer()

        delegate.writeTo(bufferedSink)
        // Without this flush, bytes still held in the buffer would never reach the counting sink
        // or the network.
        bufferedSink.flush()
    }
}
