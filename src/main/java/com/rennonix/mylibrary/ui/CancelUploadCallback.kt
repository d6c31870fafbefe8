package com.rennonix.mylibrary.ui

/** Wraps [cancelUpload] in a callback that invokes it. */
internal fun CancelUploadCallback(cancelUpload: Function0<kotlin.Unit>): Function0<kotlin.Unit> = { cancelUpload() }
