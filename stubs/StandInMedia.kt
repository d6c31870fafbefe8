// Stand-in for the media hosts: the CDN (thumbnails, avatars, HLS playlists and segments, MP4
// downloads, caption files) and the S3 bucket the AWS SDK uploads to (path-style requests:
// single puts and multipart create / upload part / complete / abort, plus get/head; the
// object-store variant puts with an ?authToken= instead of AWS signatures). Uploaded
// bytes are kept in StandInState; media for videos without uploads is a tiny generated file.
package stubs

import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Deflater

/**
 * Serves CDN-style media paths (generated PNGs, WebVTT captions, HLS playlists and
 * transport-stream segments, MP4s) and answers path-style S3 requests under a lock on the shared
 * state. Whole objects are stored in that state, while multipart parts stay in this instance's own
 * map until completion. Storing an object can start completeRecording for its video.
 */
class StandInMedia(private val state: StandInState, private val urls: StandInUrls) {
    private class Multipart(val key: String, val parts: java.util.TreeMap<Int, ByteArray> = java.util.TreeMap())
    private val multiparts = HashMap<String, Multipart>()

    // ---------------------------------------------------------------- CDN

    fun cdn(path: List<String>): MockResponse {
        val video = { id: String -> synchronized(state) { state.videos[id] } }
        return when (path.firstOrNull()) {
            "thumbs" -> png(path.getOrNull(1)?.removeSuffix(".png") ?: "", 0x3366CC)
            "avatars" -> png(path.getOrNull(1)?.removeSuffix(".png") ?: "", 0xCC6633)
            "captions" -> video(path.getOrNull(1)?.removeSuffix(".vtt") ?: "")?.let { v ->
                text("text/vtt", "WEBVTT\n\n" + v.transcript.mapIndexed { i, (ts, value) ->
                    val end = v.transcript.getOrNull(i + 1)?.first ?: v.durationSeconds
                    "${vttTime(ts)} --> ${vttTime(end)}\n$value\n"
                }.joinToString("\n"))
            } ?: notFound()
            "videos" -> {
                val v = video(path.getOrNull(1) ?: "") ?: return notFound()
                val file = path.getOrNull(2) ?: ""
                when {
                    file == "playlist.m3u8" -> text("application/vnd.apple.mpegurl", playlist(v))
                    file.startsWith("segment") && file.endsWith(".ts") ->
                        bytes("video/mp2t", transportStream(file.removePrefix("segment").removeSuffix(".ts").toIntOrNull() ?: 0))
                    file.endsWith(".mp4") -> bytes("video/mp4", uploaded(v) ?: mp4())
                    else -> notFound()
                }
            }
            else -> notFound()
        }
    }

    private fun playlist(v: StandInVideo): String {
        val count = maxOf(1, kotlin.math.ceil(v.durationSeconds / SEGMENT_SECONDS).toInt())
        return buildString {
            append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:${SEGMENT_SECONDS.toInt()}\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
            for (i in 0 until count) {
                val d = minOf(SEGMENT_SECONDS, v.durationSeconds - i * SEGMENT_SECONDS).coerceAtLeast(0.1)
                append("#EXTINF:${"%.3f".format(java.util.Locale.ROOT, d)},\n${urls.segment(v.id, i)}\n")
            }
            append("#EXT-X-ENDLIST\n")
        }
    }

    /** The bytes uploaded for this video: its file, or its recording's parts in key order. */
    private fun uploaded(v: StandInVideo): ByteArray? = synchronized(state) {
        val key = v.uploadKey ?: return null
        val prefix = "${state.bucket}/$key"
        state.objects[prefix] ?: state.objects.filterKeys { it.startsWith(prefix) }.toSortedMap().values
            .takeIf { it.isNotEmpty() }?.fold(ByteArray(0)) { a, b -> a + b }
    }

    // ---------------------------------------------------------------- S3 (path-style)

    fun s3(request: RecordedRequest, key: String): MockResponse {
        val url = request.requestUrl!!
        val accessKey = request.getHeader("Authorization")?.let { Regex("Credential=([^/]+)/").find(it)?.groupValues?.get(1) }
        val authToken = url.queryParameter("authToken") // object-store (TDP) uploads carry their token instead
        // Only the access key ID or authToken is matched; request and chunk signatures are never
        // checked, unlike S3, which rejects a request whose signature does not match.
        val creds = synchronized(state) {
            accessKey?.let { state.credentials[it] } ?: authToken?.let { t -> state.credentials.values.find { it.sessionToken == t } }
        } ?: return s3Error(403, "AccessDenied", "Unknown access key or token")
        val uploadId = url.queryParameter("uploadId")
        val full = "${state.bucket}/$key"
        return synchronized(state) {
            when {
                request.method == "POST" && url.queryParameterNames.contains("uploads") -> {
                    val id = UUID.randomUUID().toString()
                    multiparts[id] = Multipart(key)
                    xml("<InitiateMultipartUploadResult><Bucket>${state.bucket}</Bucket><Key>$key</Key><UploadId>$id</UploadId></InitiateMultipartUploadResult>")
                }
                request.method == "PUT" && uploadId != null -> {
                    val mp = multiparts[uploadId] ?: return@synchronized s3Error(404, "NoSuchUpload", uploadId)
                    val data = body(request)
                    // A missing or non-numeric partNumber throws here rather than giving the error
                    // response S3 returns.
                    mp.parts[url.queryParameter("partNumber")!!.toInt()] = data
                    MockResponse().setHeader("ETag", etag(data))
                }
                request.method == "POST" && uploadId != null -> {
                    val mp = multiparts.remove(uploadId) ?: return@synchronized s3Error(404, "NoSuchUpload", uploadId)
                    // The part list in the Complete request body is ignored and every uploaded
                    // part is joined in part-number order, whereas S3 assembles only the listed
                    // parts. The ETag is the MD5 of the whole object, while S3 gives a multipart
                    // object an ETag ending in a dash and its part count.
                    val data = mp.parts.values.fold(ByteArray(0)) { a, b -> a + b }
                    stored(full, data, creds)
                    xml("<CompleteMultipartUploadResult><Location>${urls.s3Endpoint()}/$full</Location><Bucket>${state.bucket}</Bucket>" +
                        "<Key>$key</Key><ETag>${etag(data)}</ETag></CompleteMultipartUploadResult>")
                }
                // An unknown uploadId still gets 204 here, while S3 answers NoSuchUpload.
                request.method == "DELETE" && uploadId != null -> { multiparts.remove(uploadId); MockResponse().setResponseCode(204) }
                request.method == "PUT" -> { val data = body(request); stored(full, data, creds); MockResponse().setHeader("ETag", etag(data)) }
                // A Range header is ignored and the whole object is returned, unlike S3, which
                // answers a range request with 206 and only the requested bytes.
                request.method == "GET" || request.method == "HEAD" -> state.objects[full]?.let {
                    val r = MockResponse().setHeader("ETag", etag(it)).setHeader("Content-Type", "application/octet-stream")
                    if (request.method == "GET") r.setBody(Buffer().write(it)) else r.setHeader("Content-Length", it.size)
                } ?: s3Error(404, "NoSuchKey", key)
                request.method == "DELETE" -> { state.objects.remove(full); MockResponse().setResponseCode(204) }
                else -> s3Error(405, "MethodNotAllowed", request.method ?: "")
            }
        }
    }

    /** Keeps an uploaded object; once a recording has all its parts, the recording is complete. */
    private fun stored(full: String, data: ByteArray, creds: StandInUploadCredentials) {
        state.objects[full] = data
        val video = creds.videoId?.let { state.videos[it] } ?: return
        val parts = state.objects.keys.count { it.startsWith("${state.bucket}/${video.uploadKey}") }
        val total = video.totalParts
        if (!video.complete && total != null && parts >= total) Thread { state.completeRecording(video.id) }.start()
    }

    /** The body as the SDK sent it; "aws-chunked" signed streaming bodies are unwrapped. */
    private fun body(request: RecordedRequest): ByteArray {
        val raw = request.body.readByteArray()
        val streaming = request.getHeader("x-amz-content-sha256")?.startsWith("STREAMING-") == true ||
            request.getHeader("Content-Encoding")?.contains("aws-chunked") == true
        if (!streaming) return raw
        val out = ByteArrayOutputStream()
        var i = 0
        while (i < raw.size) {
            val eol = (i until raw.size - 1).first { raw[it] == '\r'.code.toByte() && raw[it + 1] == '\n'.code.toByte() }
            val size = String(raw, i, eol - i).substringBefore(';').trim().toInt(16)
            if (size == 0) break
            out.write(raw, eol + 2, size)
            i = eol + 2 + size + 2
        }
        return out.toByteArray()
    }

    private fun etag(data: ByteArray) = "\"" + MessageDigest.getInstance("MD5").digest(data).joinToString("") { "%02x".format(it) } + "\""
    private fun xml(body: String) = MockResponse().setHeader("Content-Type", "application/xml")
        .setBody("<?xml version=\"1.0\" encoding=\"UTF-8\"?>$body")
    private fun s3Error(code: Int, s3Code: String, message: String) = xml(
        "<Error><Code>$s3Code</Code><Message>$message</Message><RequestId>stand-in</RequestId></Error>").setResponseCode(code)

    // ---------------------------------------------------------------- generated files

    private fun notFound() = MockResponse().setResponseCode(404)
    private fun text(type: String, body: String) = MockResponse().setHeader("Content-Type", type).setBody(body)
    private fun bytes(type: String, data: ByteArray) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(data))

    private fun vttTime(s: Double): String {
        val ms = (s * 1000).toLong()
        return "%02d:%02d:%02d.%03d".format(ms / 3_600_000, ms / 60_000 % 60, ms / 1000 % 60, ms % 1000)
    }

    /** A 16x16 single-colour PNG, the colour varied by the name. */
    private fun png(name: String, base: Int): MockResponse {
        val rgb = base xor (name.hashCode() and 0x3F3F3F)
        val raw = ByteArrayOutputStream()
        repeat(16) { raw.write(0); repeat(16) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) } }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val z = ByteArray(4096).let { it.copyOf(deflater.deflate(it)) }
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            out.write(int32(data.size))
            val td = type.toByteArray() + data
            out.write(td)
            out.write(int32(CRC32().apply { update(td) }.value.toInt()))
        }
        chunk("IHDR", int32(16) + int32(16) + byteArrayOf(8, 2, 0, 0, 0))
        chunk("IDAT", z)
        chunk("IEND", ByteArray(0))
        return bytes("image/png", out.toByteArray())
    }

    private fun int32(v: Int) = byteArrayOf((v ushr 24).toByte(), (v ushr 16).toByte(), (v ushr 8).toByte(), v.toByte())

    /** Segment [n] of the HLS stream: its program tables (PAT and a PMT with one H.264 stream) and two key frames. */
    private fun transportStream(n: Int): ByteArray {
        fun packet(pid: Int, section: ByteArray): ByteArray {
            val p = ByteArray(188) { 0xFF.toByte() }
            p[0] = 0x47; p[1] = (0x40 or (pid shr 8)).toByte(); p[2] = pid.toByte(); p[3] = 0x10; p[4] = 0
            val withCrc = section + int32(mpegCrc(section))
            withCrc.copyInto(p, 5)
            return p
        }
        val pat = byteArrayOf(0x00, 0xB0.toByte(), 0x0D, 0x00, 0x01, 0xC1.toByte(), 0x00, 0x00, 0x00, 0x01, 0xE1.toByte(), 0x00)
        val pmt = byteArrayOf(0x02, 0xB0.toByte(), 0x12, 0x00, 0x01, 0xC1.toByte(), 0x00, 0x00, 0xE1.toByte(), 0x01,
            0xF0.toByte(), 0x00, 0x1B, 0xE1.toByte(), 0x01, 0xF0.toByte(), 0x00)
        return packet(0, pat) + packet(0x100, pmt) + frame(0, n * SEGMENT_SECONDS) + frame(1, (n + 0.5) * SEGMENT_SECONDS)
    }

    /**
     * One small H.264 key frame (access unit delimiter, SPS, PPS, IDR slice) as a PES at [seconds] on the
     * PMT's video PID, in one TS packet padded by an adaptation field: the segment has a video track.
     */
    private fun frame(cc: Int, seconds: Double): ByteArray {
        fun nal(vararg b: Int) = byteArrayOf(0, 0, 0, 1) + ByteArray(b.size) { b[it].toByte() }
        val es = nal(0x09, 0xF0) + nal(0x67, 0x42, 0xC0, 0x1E, 0xDA, 0x25, 0x90) + nal(0x68, 0xCE, 0x38, 0x80) +
            nal(0x65, 0x88, 0x84, 0xC0, 0x55, 0x55, 0x55, 0x55)
        val pts = (seconds * 90000).toLong() + 90000
        val pes = byteArrayOf(0, 0, 1, 0xE0.toByte(), ((es.size + 8) shr 8).toByte(), (es.size + 8).toByte(), 0x80.toByte(),
            0x80.toByte(), 5, (0x21 or ((pts shr 29).toInt() and 0x0E)).toByte(), (pts shr 22).toByte(),
            ((pts shr 14).toInt() or 1).toByte(), (pts shr 7).toByte(), ((pts shl 1).toInt() or 1).toByte()) + es
        val stuffing = 183 - pes.size
        return byteArrayOf(0x47, 0x41, 0x01, (0x30 or cc).toByte(), stuffing.toByte(), 0) + ByteArray(stuffing - 1) { 0xFF.toByte() } + pes
    }

    private fun mpegCrc(data: ByteArray): Int {
        var crc = -1
        for (b in data) {
            crc = crc xor ((b.toInt() and 0xFF) shl 24)
            repeat(8) { crc = if (crc < 0) (crc shl 1) xor 0x04C11DB7 else crc shl 1 }
        }
        return crc
    }

    /** An MP4 file header: an ftyp box and an empty mdat box. */
    private fun mp4(): ByteArray =
        int32(24) + "ftypisom".toByteArray() + int32(512) + "isomiso2".toByteArray() + int32(8) + "mdat".toByteArray()

    private companion object { const val SEGMENT_SECONDS = 6.0 }
}
