/*
 * Defers opening a content URI behind a no-argument function.
 */
package com.rennonix.fileuploading.internal.aws

import android.net.Uri
import com.rennonix.fileuploading.ContentUriAccessor

internal class UriLookupLambda(
    private val videoFileContentResolver: ContentUriAccessor,
    private val uri: Uri?
) : () -> Any? {

    /**
     * With a null uri nothing is opened and the result is null. Otherwise the accessor's result is
     * returned as Any?.
     */
    override operator fun invoke() = uri?.let { videoFileContentResolver.openInputStream(it) }
}
