/*
 * Wraps a BaseDecoder so that its body is written through a buffered sink built over the caller's
 * sink, while headers are forwarded and the length is reported as -1.
 */
package net.zalrorix

import app.identity.BaseDecoder
import java.io.IOException
import okhttp3.t_2
import streams.AppComponentProvider
import streams.RealRecordingPreviewStore
import streams.WrappedSink

internal class BufferedSinkWrapper(private val delegate: BaseDecoder) : BaseDecoder(20) {
    @Throws(IOException::class)
    override fun writeTo(sink: RealRecordingPreviewStore) {
        val bufferedSink: RealRecordingPreviewStore = AppComponentProvider.buffer(WrappedSink(sink))
        delegate.writeTo(bufferedSink)
        // This runs only after the delegate returns, so an exception from writeTo skips the close.
        bufferedSink.close()
    }

    override fun getHeaders(): t_2 = delegate.getHeaders()

    // The length is not known in advance.
    override fun getLongValue(): Long = -1L
}
