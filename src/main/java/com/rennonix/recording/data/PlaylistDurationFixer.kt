/*
 * Shortens an HLS playlist that has more than seven segments and copies shorter ones unchanged.
 * fixPlaylist reads the file as UTF-8 lines and joins each #EXTINF with its URI line. It keeps
 * other #EXT tags, drops all other lines and writes the result to intermediate. Any exception,
 * such as one from a malformed #EXTINF, is caught and only logged.
 */
package com.rennonix.recording.data

import java.io.File
import java.nio.charset.Charset
import java.util.function.UnaryOperator
import kotlin.math.ceil
import org.apache.commons.io.FileUtils
import timber.log.Timber

internal class PlaylistDurationFixer {
    // Playlists with more than seven segments are cut to the first seven,
    // with the target duration set to the longest of those segments.
    fun fixPlaylist(
        original: File,
        intermediate: File?
    ) {
        try {
            val playlistContent: MutableList<String> =
                FileUtils.readLines(original, Charset.forName("UTF-8"))
            val finalPlaylistContent = mutableListOf<String>()
            val segmentDurations = mutableListOf<String>()
            var index = 0
            var newDuration = 0
            while (index < playlistContent.size) {
                val line = playlistContent[index]
                val nextLine = playlistContent.getOrNull(index = index + 1)
                if (line.startsWith("#EXTINF:")) {
                    // The next line is appended unless it is another tag, so each URI stays with
                    // its duration. For example, "#EXTINF:4.2," and "seg0.ts" become one two-line
                    // entry.
                    val durationLine =
                        if (nextLine != null && !nextLine.startsWith("#EXT")) line.trim() + "\n" + nextLine.trim() else line.trim()
                    segmentDurations.add(element = durationLine)
                    // Entries after the seventh are still counted but are not kept or measured.
                    // Their URI lines are also lost, because only #EXT lines reach the output
                    // otherwise.
                    if (segmentDurations.size <= 7) {
                        finalPlaylistContent.add(element = durationLine)
                        // Takes the text between the first colon and the first comma, so
                        // "#EXTINF:4.2," gives 4.2, which rounds up to 5. With no comma, substring
                        // throws and the catch logs it.
                        val actualDuration = durationLine
                            .substring(
                                startIndex = durationLine.indexOf(string = ":") + 1,
                                endIndex = durationLine.indexOf(string = ",")
                            )
                        newDuration = maxOf(a = newDuration, b = ceil(x = actualDuration.toDouble()).toInt())
                    }
                } else if (line.startsWith(prefix = "#EXT")) {
                    finalPlaylistContent.add(element = line)
                }
                index++
            }
            if (segmentDurations.size <= 7) {
                FileUtils.copyFile(original, intermediate)
            } else {
                // Only an existing #EXT-X-TARGETDURATION line is rewritten; none is added if it is
                // missing.
                finalPlaylistContent.replaceAll(UnaryOperator { s: String ->
                    if (s.startsWith("#EXT-X-TARGETDURATION")) {
                        return@UnaryOperator "#EXT-X-TARGETDURATION:" + newDuration
                    }
                    s
                })
                FileUtils.writeLines(intermediate, finalPlaylistContent)
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
