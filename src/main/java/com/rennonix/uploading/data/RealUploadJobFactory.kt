/*
 * Builds a RecordingUploader for one recording session by passing the factory's injected
 * repositories, stores, web service and location provider straight through. It also passes a
 * lambda that creates a SessionUploadAnalytics bound to the shared logger and a given UUID.
 */
package com.rennonix.uploading.data

import com.rennonix.recording.data.RecordingSessionRepository
import com.rennonix.recording.data.SegmentUploadStore
import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.location.LocationProvider
import com.rennonix.uploading.data.analytics.SessionUploadAnalytics
import media.storage.SegmentFileStore
import java.util.UUID

class RealUploadJobFactory(
    val recordingSessionRepository: RecordingSessionRepository,
    val recordingSegmentRepository: SegmentUploadStore,
    val hlsDeviceStorage: SegmentFileStore,
    val videoFileUploadServiceProvider: UploadRecordRepository,
    val uploadWebService: VideoUploadApi,
    val analyticsLogger: AnalyticsLogger,
    val locationProvider: LocationProvider
) : UploadJobFactory {

    /**
     * Each call constructs a new uploader and nothing is cached, so two calls with the same id
     * give two independent instances.
     */
    override fun createJob(recordingSessionId: UUID): RecordingUploader {
        return RecordingUploader(
            recordingSessionId,
            recordingSessionRepository,
            recordingSegmentRepository,
            hlsDeviceStorage,
            videoFileUploadServiceProvider,
            uploadWebService,
            { uuid -> SessionUploadAnalytics(analyticsLogger, uuid) },
            locationProvider
        )
    }
}
