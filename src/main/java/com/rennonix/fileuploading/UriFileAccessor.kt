/*
 * Reads the size, type, display name and content of a Uri through the Context's ContentResolver,
 * issuing a fresh query for each call.
 */
package com.rennonix.fileuploading

import android.content.Context
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.net.Uri
import android.provider.OpenableColumns

import java.io.InputStream

class UriFileAccessor(private val context: Context) : ContentUriAccessor {
    /**
     * Only the first row is read. An empty cursor gives null, and a null cursor from query also
     * gives null through the safe call.
     */
    override fun getSize(uri: Uri): Long? =
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                cursor.getLong(sizeIndex)
            } else {
                null
            }
        }

    override fun getMimeType(uri: Uri): String? =
        context.contentResolver.getType(uri)

    override fun openInputStream(uri: Uri): InputStream? {
        // Taking a persistable read grant keeps access to the Uri after a restart. If the Uri was
        // not granted with a persistable permission, this throws SecurityException before any
        // stream is opened.
        context.contentResolver.takePersistableUriPermission(uri, FLAG_GRANT_READ_URI_PERMISSION)
        return context.contentResolver.openInputStream(uri)
    }

    override fun getDisplayName(uri: Uri): String? =
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            } else {
                // If the query returns no rows, the Uri's last path segment is used instead. A
                // null cursor still yields null.
                uri.lastPathSegment
            }
        }
}
