package com.rennonix.uploading.data

import timber.log.Timber

/**
 * Parser for extracting duration from #EXTINF line
 * @param processor The owning M3u8Processor instance
 */
class ExtinfDurationParser(private val processor: M3u8Processor) : (String) -> Double? {
    override fun invoke(line: String): Double? {
        if (line.isBlank()) return null
        val colonIndex = line.indexOf(':')
        val commaIndex = line.indexOf(',')
        // Needs at least one character between colon and first comma; "#EXTINF:," or no comma
        // yields null.
        return if (colonIndex != -1 && commaIndex > colonIndex + 1) {
            // Extract duration (e.g., "10.0" from "#EXTINF:10.0,")
            val durationStr = line.substring(colonIndex + 1, commaIndex)
            // Unparseable text such as "#EXTINF:abc," is logged and yields null instead of
            // throwing.
            try {
                durationStr.toDouble()
            } catch (e: Exception) {
                Timber.i("Failed to parse duration from line: $line - ${e.message}")
                null
            }
        } else {
            null
        }
    }
}
