/*
 * Creates a FileUploadSessionWorker for each session ID, giving every worker the same repository,
 * upload job and analytics logger. Each worker receives a factory that wraps the logger in a
 * FileUploadAnalyticsReporter for the ID it is given, so each worker's analytics are tagged with
 * its own session.
 */
package com.rennonix.fileuploading.internal

import com.rennonix.analytics.AnalyticsLogger
import com.rennonix.fileuploading.UploadSessionRepository
import com.rennonix.fileuploading.internal.analytics.FileUploadAnalyticsReporter
import java.util.UUID

internal class RealFileUploadSessionFactory(
    private val fileUploadSessionRepository: UploadSessionRepository,
    private val videoFileUploadServiceProvider: SingleVideoUploadJob,
    private val analyticsLogger: AnalyticsLogger,
) : UploadJobFactory {
    override fun create(fileUploadSessionId: UUID): FileUploadSessionWorker {
        return FileUploadSessionWorker(
            fileUploadSessionId = fileUploadSessionId,
            fileUploadSessionRepository = fileUploadSessionRepository,
            videoFileUploadServiceProvider = videoFileUploadServiceProvider,
            sessionAnalyticsFactory = { uuid -> FileUploadAnalyticsReporter(analyticsLogger, uuid) },
        )
    }
}
