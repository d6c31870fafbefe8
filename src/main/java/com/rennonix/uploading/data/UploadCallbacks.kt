/*
 * Notifies a listener when an upload starts and when it completes.
 */
package com.rennonix.uploading.data

interface UploadCallbacks {
    fun onStarted()
    fun onCompleted()
}
