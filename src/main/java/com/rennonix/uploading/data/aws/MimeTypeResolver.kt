/*
 * Resolves the content type to send with an uploaded file.
 */
package com.rennonix.uploading.data.aws

import java.io.File

internal interface MimeTypeResolver {
  fun getContentType(file: File): String
}
