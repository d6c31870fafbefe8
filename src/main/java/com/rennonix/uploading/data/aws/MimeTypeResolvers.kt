/*
 * Holds one shared resolver that takes content types from the S3 SDK's Mimetypes lookup for the
 * given file.
 */
package com.rennonix.uploading.data.aws

import com.amazonaws.services.s3.util.Mimetypes
import java.io.File

internal object MimeTypeResolvers {

  class MimetypesFileResolver : MimeTypeResolver {
    override fun getContentType(file: File): String {
      return Mimetypes.getInstance().getMimetype(file)
    }
  }

  val mimeTypeResolver: MimetypesFileResolver = MimetypesFileResolver()
}
