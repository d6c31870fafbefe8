package com.rennonix.uploading.data

import java.io.File

interface SegmentEncoder {
    /**
     * Writes the lines of [original] to [output] with every key of [replacements] replaced by its value.
     * Returns false if this fails, otherwise true.
     */
    fun encode(original: File, output: File, replacements: Map<String, String>): Boolean

    /**
     * M3u8Processor returns -1.0 when the duration cannot be measured.
     */
    fun measureDuration(m3u8File: File): Double
}
