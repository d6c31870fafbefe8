// Stand-in for the recorder's native MPEG-TS muxer library ("client-recorder-library"), which has no
// build for the JVM: com.rennonix.recorder.RealTsMuxer runs as written and only its native calls land
// here. Each H.264 or AAC frame becomes a PES packet (90 kHz PTS) split into 188-byte transport stream
// packets on PID 0x100 (video) or 0x101 (audio), a muxer's first call preceded by the PAT and PMT.
// Use: @Config(instrumentedPackages = ["com.rennonix.recorder"], shadows = [StandInTsMuxer::class]).
package com.rennonix.recording

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

@Implements(className = "com.rennonix.recorder.RealTsMuxer")
class StandInTsMuxer {
    private val continuity = HashMap<Int, Int>()
    private var tablesWritten = false

    companion object {
        /** The native library is not loaded: its calls are this class's. */
        @JvmStatic @Implementation
        fun __staticInitializer__() {}
    }

    @Implementation fun initTsMuxerNative(): Long = 1
    @Implementation fun initH264OnlyTsMuxerNative(): Long = 2
    @Implementation fun initAacOnlyTsMuxerNative(): Long = 3
    @Implementation fun destroyTsMuxerNative(handle: Long) {}

    @Implementation
    fun muxH264(handle: Long, nalu: ByteBuffer, pos: Int, limit: Int, timeUs: Long): ByteBuffer = mux(0x100, 0xE0, nalu, pos, limit, timeUs)

    @Implementation
    fun muxAac(handle: Long, aac: ByteBuffer, pos: Int, limit: Int, timeUs: Long): ByteBuffer = mux(0x101, 0xC0, aac, pos, limit, timeUs)

    /** [pts] is already on the 90 kHz clock. */
    private fun mux(pid: Int, streamId: Int, frame: ByteBuffer, pos: Int, limit: Int, pts: Long): ByteBuffer {
        val out = ByteArrayOutputStream()
        if (!tablesWritten) {
            tablesWritten = true
            section(out, 0, byteArrayOf(0x00, 0xB0.toByte(), 0x0D, 0x00, 0x01, 0xC1.toByte(), 0x00, 0x00, 0x00, 0x01, 0xF0.toByte(), 0x00))
            section(out, 0x1000, byteArrayOf(0x02, 0xB0.toByte(), 0x17, 0x00, 0x01, 0xC1.toByte(), 0x00, 0x00, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00,
                0x1B, 0xE1.toByte(), 0x00, 0xF0.toByte(), 0x00, 0x0F, 0xE1.toByte(), 0x01, 0xF0.toByte(), 0x00))
        }
        val payload = ByteArray(limit - pos).also { frame.duplicate().apply { position(pos); limit(limit) }.get(it) }
        val p = pts and 0x1FFFFFFFFL
        val header = byteArrayOf(0, 0, 1, streamId.toByte(), 0, 0, 0x80.toByte(), 0x80.toByte(), 5,
            (0x21 or ((p shr 29).toInt() and 0x0E)).toByte(), (p shr 22).toByte(), ((p shr 14).toInt() or 1).toByte(),
            (p shr 7).toByte(), ((p shl 1).toInt() or 1).toByte())
        packets(out, pid, header + payload)
        return ByteBuffer.wrap(out.toByteArray())
    }

    private fun section(out: ByteArrayOutputStream, pid: Int, table: ByteArray) {
        val crc = mpegCrc(table)
        packets(out, pid, byteArrayOf(0) + table + byteArrayOf((crc ushr 24).toByte(), (crc ushr 16).toByte(), (crc ushr 8).toByte(), crc.toByte()))
    }

    /** Splits [data] into 188-byte packets; the last one is filled out by an adaptation field. */
    private fun packets(out: ByteArrayOutputStream, pid: Int, data: ByteArray) {
        var i = 0
        while (i < data.size) {
            val n = minOf(184, data.size - i)
            val cc = continuity.getOrDefault(pid, 0).also { continuity[pid] = it + 1 } and 0x0F
            out.write(0x47); out.write((if (i == 0) 0x40 else 0) or (pid shr 8)); out.write(pid and 0xFF)
            if (n == 184) out.write(0x10 or cc) else {
                out.write(0x30 or cc)
                val stuffing = 183 - n
                out.write(stuffing)
                if (stuffing > 0) { out.write(0); repeat(stuffing - 1) { out.write(0xFF) } }
            }
            out.write(data, i, n)
            i += n
        }
    }

    private fun mpegCrc(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }
}
