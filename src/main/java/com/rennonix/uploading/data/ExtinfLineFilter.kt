package com.rennonix.uploading.data

/**
 * Filter function that checks if line starts with "#EXTINF:"
 */
object ExtinfLineFilter : (String) -> Boolean {
    /**
     * Case-sensitive, and the colon is required, so a bare "#EXTINF" line is rejected.
     */
    override fun invoke(line: String): Boolean = line.startsWith("#EXTINF:")
}
