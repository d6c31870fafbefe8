/*
 * Stores recording segment upload state through UploadDao. A new segment is inserted as
 * UPLOAD_NOT_STARTED with its last field null. Status updates find the row by its segment file
 * URL, while lookup and removal use a UUID.
 */
package com.rennonix.recording.data

import app.db.dao.RecordingSegmentEntity
import app.db.dao.UploadDao
import app.db.dao.UploadStatus
import com.rennonix.recording.data.SegmentUploadStore
import java.util.UUID

class RecordingSegmentStoreImpl(private val recordingSegmentDao: UploadDao) : SegmentUploadStore {
    override suspend fun addPendingSegment(recordingUuid: UUID, segmentFileurl: String) {
        val pendingSegment = RecordingSegmentEntity(segmentFileurl, recordingUuid, UploadStatus.UPLOAD_NOT_STARTED, null)
        recordingSegmentDao.insertSegment(pendingSegment)
    }

    /**
     * Inserts exactly the same row as addPendingSegment.
     */
    override suspend fun addPendingSegmentWithCallback(recordingUuid: UUID, segmentFileurl: String) {
        val pendingSegment = RecordingSegmentEntity(segmentFileurl, recordingUuid, UploadStatus.UPLOAD_NOT_STARTED, null)
        recordingSegmentDao.insertSegment(pendingSegment)
    }

    /**
     * Returns an empty list when no row matches.
     */
    override suspend fun loadSegment(segmentLocalUrl: UUID): List<RecordingSegmentEntity> = recordingSegmentDao.getUser(segmentLocalUrl)

    /**
     * The three mark methods find the row by file URL, so the string must equal the one passed at
     * insertion.
     */
    override suspend fun markPermanentlyFailed(segmentFileurl: String) {
        recordingSegmentDao.updateStateByName(UploadStatus.UPLOAD_PERMANENTLY_FAILED, segmentFileurl)
    }

    override suspend fun markUploadCompleted(segmentFileurl: String) {
        recordingSegmentDao.updateStateByName(UploadStatus.UPLOAD_COMPLETED, segmentFileurl)
    }

    override suspend fun markUploadFailed(segmentFileurl: String) {
        recordingSegmentDao.updateStateByName(UploadStatus.UPLOAD_FAILED, segmentFileurl)
    }

    /**
     * Passes the UUID to the DAO's updateUpload and returns that call's result.
     */
    override suspend fun removeSegment(localUrl: UUID) = recordingSegmentDao.updateUpload(localUrl)
}
