/*
 * Rewrites an m3u8 playlist by plain string substitution and sums its segment durations. encode
 * reads the whole file as UTF-8 lines, applies the replacements, writes the result and reports any
 * exception as false. measureDuration streams the EXTINF tags and returns -1.0 when the file is
 * missing, unreadable or has no usable duration.
 */
package com.rennonix.uploading.data

import timber.log.Timber
import java.io.File
import java.nio.charset.Charset

class M3u8Processor : SegmentEncoder {
    override fun encode(original: File, output: File, replacements: Map<String, String>): Boolean {
        return try {
            val content: List<String> = original.readLines(Charset.forName("UTF-8"))
            // Replacements run one after another in the map's iteration order, so a later key can
            // match text an earlier value produced: {a->b, b->c} turns "a" into "c".
            val encoded = replacements.entries.fold(content) { str, entry ->
                str.map { it.replace(entry.key, entry.value) }
            }
            // Rejoins the lines with \n and adds one trailing \n, so any \r\n endings become \n.
            output.writeText(encoded.joinToString(separator = "\n", postfix = "\n"))
            true
        } catch (e: Exception) {
            Timber.d(e)
            false
        }
    }

    /**
     * Calculates duration of m3u8 file
     */
    override fun measureDuration(m3u8File: File): Double {
        if (!m3u8File.exists()) {
            Timber.i("M3U8 file does not exist: ${m3u8File.path}")
            return -1.0
        }

        return try {
            m3u8File.bufferedReader().use { reader ->
                reader.lineSequence()
                    .filter { it.startsWith("#EXTINF:") }
                    .mapNotNull {
                        // "#EXTINF:4.5,title" yields 4.5. A tag whose duration is not a number is
                        // dropped.
                        it.substringBefore(",")
                            .substringAfter("#EXTINF:")
                            .trim()
                            .toDoubleOrNull()
                    }
                    .filter { it >= 0.0 }
                    .toList()
            }
                .takeIf { it.isNotEmpty() }
                ?.sum()
                ?: run {
                    Timber.i("No valid EXTINF durations found in ${m3u8File.path}")
                    -1.0
                }
        } catch (e: Exception) {
            Timber.e(e, "Failed to parse M3U8 file: ${m3u8File.path}")
            -1.0
        }
    }
}
