/*
 * Builds a FileUploadSessionWorker for a given session UUID.
 */
package com.rennonix.fileuploading.internal

import java.util.UUID

internal interface UploadJobFactory {
  fun create(id: UUID): FileUploadSessionWorker
}
