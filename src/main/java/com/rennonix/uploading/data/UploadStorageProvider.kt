package com.rennonix.uploading.data

import uploads.HlsUploader

/** Provides the [HlsUploader]. */
internal interface UploadStorageProvider {
    /**
     * Returns a non-null uploader, so callers need no null check.
     */
    fun getUploadStore(): HlsUploader
}
