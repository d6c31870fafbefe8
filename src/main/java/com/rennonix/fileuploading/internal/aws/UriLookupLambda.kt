package com.rennonix.fileuploading.internal.aws

import android.net.Uri

/**
 * Defers the lookup until invoked; a null uri goes to the resolver as is.
 */
internal class UriLookupLambda(
    private val videoFileContentResolver: VideoFileContentResolver,
    private val uri: Uri?
) : () -> Any? {

    override operator fun invoke() = videoFileContentResolver.resolve(uri)
}
