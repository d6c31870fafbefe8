/*
 * Reads a content Uri's display name, data stream, MIME type and size, and every accessor may
 * return null.
 */
package com.rennonix.fileuploading

import android.net.Uri
import java.io.InputStream

interface ContentUriAccessor {
  fun getDisplayName(uri: Uri): String?
  fun openInputStream(uri: Uri): InputStream?
  fun getMimeType(uri: Uri): String?
  fun getSize(uri: Uri): Long?
}
