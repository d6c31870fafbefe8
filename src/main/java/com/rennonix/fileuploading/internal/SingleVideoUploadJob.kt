package com.rennonix.fileuploading.internal

import com.rennonix.comments.data.CommentsRefAdapter
import com.rennonix.comments.data.internal.CommentInput
import java.util.UUID

interface SingleVideoUploadJob {
  fun cancelUpload(id: UUID)
  /**
   * Returns the attached comment, and upload is nullable, so it may be omitted.
   */
  suspend fun attachComment(
    videoId: UUID,
    body: CommentInput,
    session: CommentsRefAdapter,
    upload: UploadChunkFunction?,
  ): LoomVideoCommentImpl
}
