package com.rennonix.mylibrary.ui

/** Wraps [cancelUpload] in a callback that invokes it. */
internal fun CancelUploadAction2(cancelUpload: Function0<kotlin.Unit>): Function0<kotlin.Unit> = { cancelUpload() }
