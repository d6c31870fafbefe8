/*
 * Collects segments and renders them as a VOD media playlist. The target duration is the longest
 * segment rounded up to whole seconds.
 */
package com.rennonix.recorder

import kotlin.math.ceil

internal class Playlist {
    val segments = mutableListOf<M3U8Segment>()

    fun buildPlaylist(): String {
        // Example: segments of 4_200_000 and 3_900_000 µs give a target of ceil(4.2) = 5. An empty
        // list gives 0.
        var maxDurationUs = 0L
        for (segment in segments) {
            if (segment.durationUs > maxDurationUs) {
                maxDurationUs = segment.durationUs
            }
        }
        return """
                #EXTM3U
                #EXT-X-VERSION:3
                #EXT-X-TARGETDURATION:${ceil(maxDurationUs / 1e6).toInt()}
                #EXT-X-MEDIA-SEQUENCE:0
                #EXT-X-PLAYLIST-TYPE:VOD
                """
            .trimIndent() + "\n" +
            segments.joinToString(separator = "\n") { segment ->
                "#EXTINF:${segment.durationUs / 1e6},\n${segment.fileName}"
            } + "\n#EXT-X-ENDLIST\n"
    }
}
