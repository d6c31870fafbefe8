/*
 * Holds one video's recording and upload properties for a GraphQL input object, using Apollo's
 * Optional to show, field by field, whether a value is given at all. Each field defaults to
 * Optional.Absent, so callers pass only the fields they know by named arguments. Under Apollo, an
 * absent field is left out of the written input, while Optional.Present(null) sends an explicit
 * null. Fields typed Optional<T?> can carry that explicit null; fields typed Optional<T> such as
 * width or client can only be absent or hold a non-null value.
 */
package app.graphql

import com.apollographql.apollo3.api.Optional

/**
 * As a data class it gets equals, hashCode and copy, which compare or replace the Optional
 * wrappers rather than the values inside. For example, InputVideoProperties(width =
 * Optional.Present(1920), durationMs = Optional.Present(null)) sets width, sends durationMs as
 * null and omits every other field. Calling copy(height = Optional.Present(1080)) on it returns a
 * new instance that also sets height. Counts such as durationMs are Kotlin Int, so they top out at
 * 2,147,483,647, about 24.8 days in milliseconds. file_size and free_diskspace_estimate are Double
 * instead.
 */
data class InputVideoProperties (
  val duration: Optional<Int> = Optional.Absent,
  val durationMs: Optional<Int?> = Optional.Absent,
  val width: Optional<Int> = Optional.Absent,
  val height: Optional<Int> = Optional.Absent,
  val screen_width: Optional<Int> = Optional.Absent,
  val screen_height: Optional<Int> = Optional.Absent,
  val avgBitRate: Optional<Int?> = Optional.Absent,
  val trueBitRate: Optional<Int?> = Optional.Absent,
  val countdown: Optional<Boolean?> = Optional.Absent,
  val doNativeHls: Optional<Boolean?> = Optional.Absent,
  val withSCK: Optional<Boolean?> = Optional.Absent,
  val camera_enabled: Optional<Boolean> = Optional.Absent,
  val time_since_app_launch: Optional<Int> = Optional.Absent,
  val restartCount: Optional<Int?> = Optional.Absent,
  val segmentDuration: Optional<Int?> = Optional.Absent,
  val free_diskspace_estimate: Optional<Double?> = Optional.Absent,
  val fromError: Optional<Boolean?> = Optional.Absent,
  val from_url: Optional<String?> = Optional.Absent,
  val screen_type: Optional<String> = Optional.Absent,
  val session_type: Optional<String> = Optional.Absent,
  val microphone_enabled: Optional<Boolean> = Optional.Absent,
  val totalMem: Optional<String?> = Optional.Absent,
  val platformRelease: Optional<String?> = Optional.Absent,
  val cpu: Optional<String?> = Optional.Absent,
  val gpu: Optional<String?> = Optional.Absent,
  val resolution: Optional<String?> = Optional.Absent,
  val fromShortcut: Optional<Boolean?> = Optional.Absent,
  val currentAudioDeviceValue: Optional<String?> = Optional.Absent,
  val currentAudioDeviceLabel: Optional<String?> = Optional.Absent,
  val currentVideoDeviceLabel: Optional<String?> = Optional.Absent,
  val currentVideoDeviceValue: Optional<String?> = Optional.Absent,
  val desktop_os_human: Optional<String?> = Optional.Absent,
  val desktop_app_version: Optional<String> = Optional.Absent,
  val desktop_architecture: Optional<String> = Optional.Absent,
  val desktop_operating_system: Optional<String> = Optional.Absent,
  val desktop_operating_system_version: Optional<String> = Optional.Absent,
  val client: Optional<String> = Optional.Absent,
  val screenCropType: Optional<String?> = Optional.Absent,
  val loomPlatform: Optional<String> = Optional.Absent,
  val mediaMetadataRotation: Optional<Int> = Optional.Absent,
  val num_hls_parts: Optional<Int> = Optional.Absent,
  val recording_version: Optional<RecordingVersion?> = Optional.Absent,
  val format: Optional<String> = Optional.Absent,
  val tab_audio: Optional<Boolean> = Optional.Absent,
  val trim_duration: Optional<Int> = Optional.Absent,
  val browser: Optional<String> = Optional.Absent,
  val isVideoReply: Optional<Boolean> = Optional.Absent,
  val parentVideoId: Optional<String> = Optional.Absent,
  val recordingClient: Optional<RecordingClient?> = Optional.Absent,
  val recordingFeature: Optional<String?> = Optional.Absent,
  val bucketVersion: Optional<String?> = Optional.Absent,
  val client_version: Optional<String?> = Optional.Absent,
  val manifest_version: Optional<Int> = Optional.Absent,
  val release_channel: Optional<String?> = Optional.Absent,
  val os: Optional<String?> = Optional.Absent,
  val os_version: Optional<String?> = Optional.Absent,
  val cpu_arch: Optional<String?> = Optional.Absent,
  val user_id: Optional<Int?> = Optional.Absent,
  val recording_type: Optional<RecordingType?> = Optional.Absent,
  val ui_location: Optional<UiLocation> = Optional.Absent,
  val file_size: Optional<Double> = Optional.Absent,
  val file_anonymous_id: Optional<String?> = Optional.Absent,
  val ip: Optional<String?> = Optional.Absent,
  val videoHasReachedRecordingLimit: Optional<Boolean?> = Optional.Absent,
  val sdkPartnerId: Optional<Int?> = Optional.Absent,
  val sdkPartnerIdv2: Optional<String?> = Optional.Absent,
  val slackRecordingSession: Optional<String?> = Optional.Absent,
  val uploadMethod: Optional<String?> = Optional.Absent,
  val openedCanvas: Optional<Boolean?> = Optional.Absent,
  val activitySessionId: Optional<String?> = Optional.Absent,
  val activitySessionVersion: Optional<String?> = Optional.Absent,
  val countryCode: Optional<String?> = Optional.Absent,
  val externalUpload: Optional<Boolean?> = Optional.Absent,
  val recordingDocumentationType: Optional<String?> = Optional.Absent
)
