/*
 * Keeps recording sessions in a local DAO and links each one to a remote video on the recording
 * service. A session is created locally with no video id. ensureVideoId then asks the service for
 * a video, using metadata built from app, OS, user and feature-flag values, and stores the
 * returned id and upload target. Recording state and upload state are written by separate DAO
 * updates, so each mark method changes only one of them. markCompleted also emits the session id
 * on a replaying shared flow. Remote video creation is serialized per session by a mutex map, and
 * a stored videoId short-circuits repeat calls.
 */
package com.rennonix.recording.data

import android.os.Build
import com.rennonix.recording.data.RecordingSessionRepository
import com.rennonix.recording.data.RecordingSessionRepository.CaptureType
import com.rennonix.recording.data.RecordingSessionRepository.CompleteResult
import com.rennonix.recording.data.RecordingSessionRepository.ResolutionOption
import app.config.AppInfo
import app.db.dao.CredentialType
import app.db.dao.RecordingRepository
import app.db.dao.RecordingSessionEntity
import app.db.dao.RecordingSessionWithSegments
import app.db.dao.RecordingState
import app.db.dao.RecordingType
import app.db.dao.RecordingUploadState
import app.db.dao.Resolution
import app.graphql.InputVideoProperties
import app.graphql.RecordingClient
import app.graphql.RecordingVersion
import com.apollographql.apollo3.api.Optional
import com.rennonix.android.R
import com.rennonix.featureflags.FeatureFlagKey
import com.rennonix.featureflags.FeatureFlagProvider
import com.rennonix.i18n.DayMonthYearFormatter
import com.rennonix.i18n.StringResources
import com.rennonix.recording.data.RecordingSource.RecordingResult
import com.rennonix.recording.data.RecordingSource.UploadState
import com.rennonix.tokenstorage.TdpTokenStorage
import com.rennonix.tokenstorage.parseExpiration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber
import java.time.Instant
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * userId must parse as an Int, because buildVideoMetadata calls toInt on it. A non-numeric id
 * makes every metadata build throw NumberFormatException.
 */
class RecordingUploadRepository(
    private val recordingWebService: RecordingSource,
    private val recordingSessionDao: RecordingRepository,
    private val userId: String,
    private val appInfo: AppInfo,
    private val resources: StringResources,
    private val featureFlagManager: FeatureFlagProvider,
    private val tdpTokenDataStore: TdpTokenStorage,
) : RecordingSessionRepository {

    private val videoIds = mutableMapOf<UUID, String>()
    /**
     * replay = 1 means a new collector immediately gets the most recent completed session id. The
     * extra buffer slot plus DROP_LATEST means tryEmit never suspends. When a slow collector fills
     * the buffer, the newest id is dropped.
     */
    private val completedEvents = MutableSharedFlow<UUID>(
        replay = 1,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_LATEST,
    )
    /**
     * computeIfAbsent guarantees that concurrent callers for the same session id receive the same
     * Mutex instance.
     */
    private val locks = ConcurrentHashMap<UUID, Mutex>()

    /**
     * onEach runs once per collector, so two collectors log each completed event twice.
     */
    override fun observeEvents(): Flow<UUID> =
        completedEvents
            .asSharedFlow()
            .onEach { Timber.d("[%s] Upload completed event", it) }

    override suspend fun getSession(uuid: UUID): RecordingSessionEntity? =
        recordingSessionDao.getSession(uuid)

    override fun observeSession(sessionId: UUID): Flow<RecordingSessionEntity?> =
        recordingSessionDao.observeSegments(sessionId)

    override suspend fun observePendingSessions(): List<RecordingSessionEntity> =
        recordingSessionDao.getAllSessions()

    /**
     * Both recording state and upload state start as NOT_STARTED, with no video id, duration or
     * credentials. The credential type is always S3 at creation, whatever upload target the server
     * returns later.
     */
    override suspend fun createSession(
        resolution: ResolutionOption,
        captureType: CaptureType,
    ): UUID {
        val sessionId = UUID.randomUUID()
        recordingSessionDao.insertSession(
            RecordingSessionEntity(
                recordingSessionId = sessionId,
                videoId = null,
                recordingState = RecordingState.NOT_STARTED,
                recordingSessionUploadState = RecordingUploadState.NOT_STARTED,
                recordingDuration = null,
                recordingResolution = when (resolution) {
                    // Each resolution option maps one-to-one onto the stored Resolution with the
                    // same name.
                    ResolutionOption._360p -> Resolution._360p
                    ResolutionOption._480p -> Resolution._480p
                    ResolutionOption._720p -> Resolution._720p
                    ResolutionOption._1080p -> Resolution._1080p
                    ResolutionOption._1440p -> Resolution._1440p
                    ResolutionOption._2160p -> Resolution._2160p
                },
                recordingType = when (captureType) {
                    // Any capture type not listed here is stored as UNKNOWN. createRemoteVideo
                    // then sends no screen_type for it.
                    CaptureType.CAM -> RecordingType.CAM

                    CaptureType.SCREEN -> RecordingType.SCREEN

                    CaptureType.AUDIO -> RecordingType.AUDIO

                    CaptureType.SCREEN_CAM -> RecordingType.SCREEN_CAM

                    else -> RecordingType.UNKNOWN
                },
                recordingCredentialType = CredentialType.S3,
                tdpCredential = null,
                s3Credential = null,
            ),
        )
        return sessionId
    }

    /**
     * Only the upload state changes; the recording state is left as it was.
     */
    override suspend fun cancelSession(sessionId: UUID) {
        recordingSessionDao.updateUploadState(RecordingUploadState.CANCELLED, sessionId)
    }

    override suspend fun completeVideo(
        videoId: String,
        duration: Int?,
        uploadMethod: String?,
        countryCode: String?,
    ): CompleteResult {
        Timber.d(
            "[%s] Completing video {duration=%d, uploadMethod=%s, countryCode=%s}",
            videoId,
            duration,
            uploadMethod,
            countryCode,
        )

        // Starts from the shared client metadata and overrides three fields. A null argument
        // becomes an absent Optional, so a null duration omits the field rather than sending null.
        // Here session_type comes from the caller, unlike createRemoteVideo, which uses the fixed
        // constant.
        val properties = buildVideoMetadata().copy(
            duration = Optional.presentIfNotNull(duration),
            session_type = Optional.presentIfNotNull(uploadMethod),
            countryCode = Optional.presentIfNotNull(countryCode),
        )

        // Completed and Pending both count as Success, so a repeat completion of the same video is
        // not an error. Cancelled and Failure both map to Failure, and only Failure logs the
        // underlying error. No local session state is touched here.
        return when (val result = recordingWebService.fetchRecording(videoId, properties)) {
            is RecordingResult.Cancelled -> {
                Timber.w("Server did not complete video")
                CompleteResult.Failure
            }
            is RecordingResult.Completed -> CompleteResult.Success
            is RecordingResult.Failure -> {
                Timber.e(result.error)
                CompleteResult.Failure
            }
            is RecordingResult.Pending -> {
                Timber.d("Video was already completed")
                CompleteResult.Success
            }
        }
    }

    override suspend fun markFailed(sessionId: UUID) {
        recordingSessionDao.updateUploadState(RecordingUploadState.FAILED, sessionId)
    }

    /**
     * If two calls race, the second waits on the lock and then finds the stored videoId, so it
     * returns the same id instead of creating another remote video. The result is null when the
     * service reports Uninitialized.
     */
    override suspend fun ensureVideoId(sessionId: UUID): String? {
        // One lock per session so that a remote video is only created once
        val lock = locks.computeIfAbsent(sessionId) { Mutex() }
        lock.withLock {
            return createRemoteVideo(sessionId)
        }
    }

    /**
     * Any exception from the delete is logged and turned into false instead of propagating.
     */
    override suspend fun removeSession(sessionId: UUID): Boolean = try {
        recordingSessionDao.deleteSession(sessionId)
        true
    } catch (e: Exception) {
        Timber.w(e)
        false
    }

    override suspend fun markUploadStarted(sessionId: UUID) {
        recordingSessionDao.updateUploadState(RecordingUploadState.IN_PROGRESS, sessionId)
    }

    /**
     * The database is updated before the event is emitted, so an observer reacting to the id reads
     * the COMPLETED state.
     */
    override suspend fun markCompleted(sessionId: UUID) {
        recordingSessionDao.updateUploadState(RecordingUploadState.COMPLETED, sessionId)
        completedEvents.tryEmit(sessionId)
    }

    /**
     * Throws IllegalStateException if the session is missing. Only NOT_STARTED and IN_PROGRESS
     * recordings become FAILED; every other state is left untouched.
     */
    override suspend fun failStalled(sessionId: UUID) {
        val session = checkNotNull(recordingSessionDao.getSession(sessionId))
        if (
            session.recordingState != RecordingState.NOT_STARTED &&
            session.recordingState != RecordingState.IN_PROGRESS
        ) {
            return
        }
        recordingSessionDao.updateRecordingState(RecordingState.FAILED, sessionId)
    }

    override suspend fun markCancelled(sessionId: UUID) {
        // Only the recording state changes; the upload state is untouched, unlike cancelSession.
        recordingSessionDao.updateRecordingState(RecordingState.CANCELLED, sessionId)
    }

    override suspend fun markInProgress(sessionId: UUID) {
        recordingSessionDao.updateRecordingState(RecordingState.IN_PROGRESS, sessionId)
    }

    override suspend fun observePendingUploads(): Flow<List<RecordingSessionWithSegments>> =
        recordingSessionDao.observeAllSessions()

    override suspend fun observeUploadStates(): Flow<List<RecordingSessionWithSegments>> =
        recordingSessionDao.observeActiveSessions()

    /**
     * STOPPED is persisted before anything else, so the state change holds even when no video id
     * exists and the method returns early. getSessionWithSegments must yield at least one row,
     * otherwise checkNotNull throws.
     */
    override suspend fun stopAndReport(sessionId: UUID) {
        recordingSessionDao.updateRecordingState(RecordingState.STOPPED, sessionId)
        val segmentWithSegments = checkNotNull(recordingSessionDao.getSessionWithSegments(sessionId).firstOrNull())

        val videoId = segmentWithSegments.recordingSessionEntity.videoId ?: return
        // The segment count is reported as the upload size. For example, three stored segments
        // call startUpload(videoId, 3, properties).
        val size = segmentWithSegments.recordingSegments.size
        // Default-constructed properties are sent here, without the client metadata from
        // buildVideoMetadata.
        val properties = InputVideoProperties()
        recordingWebService.startUpload(videoId, size, properties)
    }

    private suspend fun createRemoteVideo(uuid: UUID): String? {
        // Requires an existing session; checkNotNull throws IllegalStateException otherwise.
        val session = checkNotNull(recordingSessionDao.getSession(uuid))
        val recordingType = session.recordingType

        session.videoId?.let {
            Timber.d("Recording session already has a video id assigned. Skipping.")
            return it
        }
        val uploadMethod = Optional.Present(UPLOAD_METHOD_SESSION_TYPE)

        Timber.d(
            "[%s] Starting recording session {uploadMethod=%s, resolution=%s, recording_type=%s}",
            uuid,
            uploadMethod.value,
            session.recordingResolution,
            recordingType,
        )

        // The title is the localized audio or general recording title, followed by a space and the
        // current date formatted by DayMonthYearFormatter.
        val videoName = "${resources.getString(
            if (recordingType == RecordingType.AUDIO) {
                R.string.default_audio_recording_title
            } else {
                R.string.default_recording_title
            },
        )} ${DayMonthYearFormatter().format(Instant.now())}"
        // Resolutions not listed become null, so the resolution field is omitted. AUDIO and
        // UNKNOWN recordings get no screen_type, because only CAM, SCREEN and SCREEN_CAM map to
        // one.
        val properties = buildVideoMetadata().copy(
            resolution = Optional.presentIfNotNull(
                when (session.recordingResolution) {
                    Resolution._360p -> "360p"
                    Resolution._480p -> "480p"
                    Resolution._720p -> "720p"
                    Resolution._1080p -> "1080p"
                    Resolution._1440p -> "1440p"
                    Resolution._2160p -> "2160p"
                    else -> null
                },
            ),
            screen_type = Optional.presentIfNotNull(
                when (recordingType) {
                    RecordingType.CAM -> ScreenType.cam
                    RecordingType.SCREEN -> ScreenType.screen
                    RecordingType.SCREEN_CAM -> ScreenType.screen_cam
                    else -> null
                },
            ),
            session_type = uploadMethod,
        )
        // On Ready, the new id is recorded on the session through updateFile before the upload
        // target is stored, and the id is then returned. On Uninitialized nothing is persisted, so
        // a later ensureVideoId call asks the service again.
        when (val result = recordingWebService.updateRecording(videoName, false, properties)) {
            is UploadState.Ready -> {
                val uploadId = result.videoId

                recordingSessionDao.updateFile(uploadId, uuid)

                sendRecordingData(result.target, uuid, uploadId)
                // This map lives only in memory.
                videoIds[uuid] = result.videoId
                return uploadId
            }

            UploadState.Uninitialized -> return null
        }
    }

    /**
     * Suspends until the feature-flag flow emits its first value. True selects recording version
     * v7, false selects v3. bucketVersion is always v2.
     */
    private suspend fun buildVideoMetadata(): InputVideoProperties =
        InputVideoProperties(
            recordingClient = Optional.presentIfNotNull(RecordingClient.android),
            client_version = Optional.Present(appInfo.versionName),
            os = Optional.Present("android"),
            os_version = Optional.presentIfNotNull(Build.VERSION.RELEASE),
            recording_version = Optional.presentIfNotNull(
                featureFlagManager
                    .hasFeatureFlag(FeatureFlagKey.V7_RECORDING_GATE)
                    .first()
                    .let { if (it) RecordingVersion.v7 else RecordingVersion.v3 },
            ),
            user_id = Optional.Present(userId.toInt()),
            bucketVersion = Optional.Present("v2"),
        )

    /**
     * The upload target returned by the server decides which DAO rows are written. A target type
     * matching neither branch writes nothing.
     */
    private suspend fun sendRecordingData(
        uploadTarget: UploadTarget,
        uuid: UUID,
        uploadId: String,
    ) {
        when (uploadTarget) {
            is UploadTarget.S3Target -> {
                recordingSessionDao.insertSegmentRecord(
                    uploadTarget.bucket,
                    uploadTarget.path,
                    uploadTarget.region,
                    uuid,
                )
            }

            is UploadTarget.TdpTarget -> {
                recordingSessionDao.insertSegmentDetails(
                    uploadTarget.bucket,
                    uploadTarget.hostname,
                    uploadTarget.siteId,
                    uploadTarget.activationId,
                    uploadTarget.url,
                    uploadTarget.workspaceType,
                    uuid,
                )
                // The token expiration is parsed before saving, and the token is stored under the
                // remote upload id rather than the local session id.
                val expiry = parseExpiration(uploadTarget.tokenExpiration)
                tdpTokenDataStore.saveToken(expiry, uploadId, uploadTarget.token)
            }

            else -> {
            }
        }
    }

    private companion object {
        /**
         * Sent as session_type whenever createRemoteVideo creates a remote video.
         */
        const val UPLOAD_METHOD_SESSION_TYPE = "s3-accelerator-user"
    }
}
