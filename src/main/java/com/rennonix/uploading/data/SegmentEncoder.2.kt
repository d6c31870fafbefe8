/*
 * Contract for encoding a segment file with metadata and measuring duration.
 */
package com.rennonix.uploading.data

import java.io.File

interface SegmentEncoder {
    fun encode(input: File, output: File, metadata: Map<String, String>): Boolean
    fun measureDuration(file: File): Double
}
