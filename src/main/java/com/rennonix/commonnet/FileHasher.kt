/*
 * Computes a file's SHA-256 digest by streaming it through an 8 KiB buffer, so the whole file is
 * never held in memory, and returns the digest Base64-encoded.
 */
package com.rennonix.commonnet

import java.io.File
import java.security.MessageDigest
import java.util.Base64

object FileHasher {
    fun computeSha256(file: File): String {
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { inputStream ->
            val buffer = ByteArray(8192)
            var bytesRead = inputStream.read(buffer)
            while (bytesRead != -1) {
                digest.update(buffer, 0, bytesRead)
                bytesRead = inputStream.read(buffer)
            }
        }
        // The 32-byte digest always encodes to a 44-character string.
        return Base64.getEncoder().encodeToString(digest.digest())
    }
}
