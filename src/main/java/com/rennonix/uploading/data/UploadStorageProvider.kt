/*
 * Declares a single accessor that supplies the HlsUploader used for uploads.
 */
package com.rennonix.uploading.data

import com.rennonix.uploading.HlsUploader

/** Provides the [HlsUploader]. */
internal interface UploadStorageProvider {
    fun getUploadStore(): HlsUploader
}
