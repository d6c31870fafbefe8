package app.db.dao

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.UUID

/** Entity for tracking file upload sessions in the local DB. */
@Entity(tableName = "FileUploadSession")
data class FileUploadSessionEntity(
  @PrimaryKey(autoGenerate = false)
  val fileUploadSessionId: UUID,
  val transferId: Int?,
  val fileUploadSessionUploadState: FileUploadState,
  val uri: String,
  val title: String,
  val totalBytes: Long,
  val completedBytes: Long,
)
