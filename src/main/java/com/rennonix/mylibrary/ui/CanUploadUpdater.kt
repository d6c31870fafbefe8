package com.rennonix.mylibrary.ui

/** State reducer that sets [MyLibraryState.canUpload]. */
internal fun CanUploadUpdater(canUpload: Boolean): MyLibraryState.() -> MyLibraryState = { copy(canUpload = canUpload) }
