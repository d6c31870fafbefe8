/*
 * Writes an InputVideoProperties value as the fields of a JSON object for use as a GraphQL input,
 * and does nothing useful in the reverse direction. toJson copies each property into a local, then
 * writes one name/value pair per property, but only for properties that are Optional.Present. An
 * Absent property leaves no key, while Present(null) writes an explicit JSON null, so the server
 * can tell "not sent" from "sent as null". Each value goes through a built-in nullable scalar
 * adapter or a nullable-wrapped enum adapter, wrapped in present() so the Optional is unwrapped
 * before writing. fromJson always throws, so the type can only be sent, never parsed back.
 */
package app.apollo.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.present
import app.graphql.InputVideoProperties
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional

/**
 * The object keeps no state, so the one shared instance can serialize any number of values one
 * after another.
 */
object RecordingInputAdapter : Adapter<InputVideoProperties> {
    /**
     * Only name/value pairs are written here; no beginObject or endObject call is made, so the
     * caller must open the enclosing JSON object before this call and close it afterwards. Keys
     * come out in the order of the if-blocks below, not the order of the locals.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputVideoProperties) {
        // Each property is read once into a local, so the Present check and the cast below act on
        // the same object. Every local declared here is written below, in the reverse of the order
        // it is declared: duration is declared last and written first.
        val sdkPartnerIdv2 = value.sdkPartnerIdv2
        val sdkPartnerId = value.sdkPartnerId
        val videoHasReachedRecordingLimit = value.videoHasReachedRecordingLimit
        val ip = value.ip
        val file_anonymous_id = value.file_anonymous_id
        val file_size = value.file_size
        val ui_location = value.ui_location
        val recording_type = value.recording_type
        val user_id = value.user_id
        val cpu_arch = value.cpu_arch
        val os_version = value.os_version
        val os = value.os
        val release_channel = value.release_channel
        val manifest_version = value.manifest_version
        val client_version = value.client_version
        val bucketVersion = value.bucketVersion
        val recordingFeature = value.recordingFeature
        val recordingClient = value.recordingClient
        val parentVideoId = value.parentVideoId
        val isVideoReply = value.isVideoReply
        val browser = value.browser
        val trim_duration = value.trim_duration
        // The local is named tabAudio, but it holds value.tab_audio and is written under the key
        // "tab_audio". Renaming the local does not change the JSON.
        val tabAudio = value.tab_audio
        val format = value.format
        val recording_version = value.recording_version
        val num_hls_parts = value.num_hls_parts
        val mediaMetadataRotation = value.mediaMetadataRotation
        val loomPlatform = value.loomPlatform
        val screenCropType = value.screenCropType
        val client = value.client
        val desktop_operating_system_version = value.desktop_operating_system_version
        val desktop_operating_system = value.desktop_operating_system
        val desktop_architecture = value.desktop_architecture
        val desktop_app_version = value.desktop_app_version
        val desktop_os_human = value.desktop_os_human
        val currentVideoDeviceValue = value.currentVideoDeviceValue
        val currentVideoDeviceLabel = value.currentVideoDeviceLabel
        val currentAudioDeviceLabel = value.currentAudioDeviceLabel
        val currentAudioDeviceValue = value.currentAudioDeviceValue
        val fromShortcut = value.fromShortcut
        val resolution = value.resolution
        val gpu = value.gpu
        val cpu = value.cpu
        val platformRelease = value.platformRelease
        val totalMem = value.totalMem
        val microphone_enabled = value.microphone_enabled
        val session_type = value.session_type
        val screen_type = value.screen_type
        val from_url = value.from_url
        val fromError = value.fromError
        val free_diskspace_estimate = value.free_diskspace_estimate
        val segmentDuration = value.segmentDuration
        val restartCount = value.restartCount
        val time_since_app_launch = value.time_since_app_launch
        val camera_enabled = value.camera_enabled
        val withSCK = value.withSCK
        val doNativeHls = value.doNativeHls
        val countdown = value.countdown
        val trueBitRate = value.trueBitRate
        val avgBitRate = value.avgBitRate
        val screen_height = value.screen_height
        val screen_width = value.screen_width
        val height = value.height
        val width = value.width
        val durationMs = value.durationMs
        val duration = value.duration
        // This block is the pattern for every field below. With duration = Optional.Present(90),
        // it writes "duration":90. With Optional.Present(null), it writes "duration":null. With
        // Optional.Absent, the is-check fails and neither the name nor a value is written. The
        // name must be written only inside the check, or an Absent field would leave a dangling
        // key.
        if (duration is Optional.Present) {
            writer.name("duration")
            // present() turns NullableIntAdapter into an adapter for Optional.Present<Int?> that
            // writes the wrapped value, or null. The explicit cast is needed because the local's
            // static type is the general Optional.
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                duration as Optional.Present<kotlin.Int?>
            )
        }
        if (durationMs is Optional.Present) {
            writer.name("durationMs")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                durationMs as Optional.Present<kotlin.Int?>
            )
        }
        if (width is Optional.Present) {
            writer.name("width")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                width as Optional.Present<kotlin.Int?>
            )
        }
        if (height is Optional.Present) {
            writer.name("height")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                height as Optional.Present<kotlin.Int?>
            )
        }
        if (screen_width is Optional.Present) {
            writer.name("screen_width")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                screen_width as Optional.Present<kotlin.Int?>
            )
        }
        if (screen_height is Optional.Present) {
            writer.name("screen_height")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                screen_height as Optional.Present<kotlin.Int?>
            )
        }
        // The bit-rate fields are written as Int JSON numbers, so any fraction must already be
        // dropped before the value reaches InputVideoProperties.
        if (avgBitRate is Optional.Present) {
            writer.name("avgBitRate")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                avgBitRate as Optional.Present<kotlin.Int?>
            )
        }
        if (trueBitRate is Optional.Present) {
            writer.name("trueBitRate")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                trueBitRate as Optional.Present<kotlin.Int?>
            )
        }
        // Boolean fields use the same Present check. Optional.Present(true) writes
        // "countdown":true, and Optional.Present(null) writes "countdown":null.
        if (countdown is Optional.Present) {
            writer.name("countdown")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                countdown as Optional.Present<kotlin.Boolean?>
            )
        }
        if (doNativeHls is Optional.Present) {
            writer.name("doNativeHls")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                doNativeHls as Optional.Present<kotlin.Boolean?>
            )
        }
        if (withSCK is Optional.Present) {
            writer.name("withSCK")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                withSCK as Optional.Present<kotlin.Boolean?>
            )
        }
        if (camera_enabled is Optional.Present) {
            writer.name("camera_enabled")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                camera_enabled as Optional.Present<kotlin.Boolean?>
            )
        }
        if (time_since_app_launch is Optional.Present) {
            writer.name("time_since_app_launch")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                time_since_app_launch as Optional.Present<kotlin.Int?>
            )
        }
        if (restartCount is Optional.Present) {
            writer.name("restartCount")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                restartCount as Optional.Present<kotlin.Int?>
            )
        }
        if (segmentDuration is Optional.Present) {
            writer.name("segmentDuration")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                segmentDuration as Optional.Present<kotlin.Int?>
            )
        }
        // This field is a Double and goes through NullableDoubleAdapter. A fractional amount such
        // as Present(12.5) is written as the number 12.5, not rounded to an Int.
        if (free_diskspace_estimate is Optional.Present) {
            writer.name("free_diskspace_estimate")
            NullableDoubleAdapter.present().toJson(writer,
                customScalarAdapters,
                free_diskspace_estimate as Optional.Present<kotlin.Double?>
            )
        }
        if (fromError is Optional.Present) {
            writer.name("fromError")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                fromError as Optional.Present<kotlin.Boolean?>
            )
        }
        // The string fields pass through NullableStringAdapter unchanged. Escaping of quotes or
        // control characters is done by the JsonWriter, not here.
        if (from_url is Optional.Present) {
            writer.name("from_url")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                from_url as Optional.Present<kotlin.String?>
            )
        }
        if (screen_type is Optional.Present) {
            writer.name("screen_type")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                screen_type as Optional.Present<kotlin.String?>
            )
        }
        if (session_type is Optional.Present) {
            writer.name("session_type")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                session_type as Optional.Present<kotlin.String?>
            )
        }
        if (microphone_enabled is Optional.Present) {
            writer.name("microphone_enabled")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                microphone_enabled as Optional.Present<kotlin.Boolean?>
            )
        }
        // totalMem is a String in InputVideoProperties, so it is written as a quoted JSON string
        // even when its text is numeric.
        if (totalMem is Optional.Present) {
            writer.name("totalMem")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                totalMem as Optional.Present<kotlin.String?>
            )
        }
        if (platformRelease is Optional.Present) {
            writer.name("platformRelease")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                platformRelease as Optional.Present<kotlin.String?>
            )
        }
        if (cpu is Optional.Present) {
            writer.name("cpu")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                cpu as Optional.Present<kotlin.String?>
            )
        }
        if (gpu is Optional.Present) {
            writer.name("gpu")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                gpu as Optional.Present<kotlin.String?>
            )
        }
        if (resolution is Optional.Present) {
            writer.name("resolution")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                resolution as Optional.Present<kotlin.String?>
            )
        }
        if (fromShortcut is Optional.Present) {
            writer.name("fromShortcut")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                fromShortcut as Optional.Present<kotlin.Boolean?>
            )
        }
        if (currentAudioDeviceValue is Optional.Present) {
            writer.name("currentAudioDeviceValue")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                currentAudioDeviceValue as Optional.Present<kotlin.String?>
            )
        }
        if (currentAudioDeviceLabel is Optional.Present) {
            writer.name("currentAudioDeviceLabel")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                currentAudioDeviceLabel as Optional.Present<kotlin.String?>
            )
        }
        if (currentVideoDeviceLabel is Optional.Present) {
            writer.name("currentVideoDeviceLabel")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                currentVideoDeviceLabel as Optional.Present<kotlin.String?>
            )
        }
        if (currentVideoDeviceValue is Optional.Present) {
            writer.name("currentVideoDeviceValue")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                currentVideoDeviceValue as Optional.Present<kotlin.String?>
            )
        }
        // The desktop_* fields each have their own key. None of them is derived from or checked
        // against the os, os_version or cpu_arch fields written later, so both groups can be sent
        // together.
        if (desktop_os_human is Optional.Present) {
            writer.name("desktop_os_human")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                desktop_os_human as Optional.Present<kotlin.String?>
            )
        }
        if (desktop_app_version is Optional.Present) {
            writer.name("desktop_app_version")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                desktop_app_version as Optional.Present<kotlin.String?>
            )
        }
        if (desktop_architecture is Optional.Present) {
            writer.name("desktop_architecture")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                desktop_architecture as Optional.Present<kotlin.String?>
            )
        }
        if (desktop_operating_system is Optional.Present) {
            writer.name("desktop_operating_system")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                desktop_operating_system as Optional.Present<kotlin.String?>
            )
        }
        if (desktop_operating_system_version is Optional.Present) {
            writer.name("desktop_operating_system_version")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                desktop_operating_system_version as Optional.Present<kotlin.String?>
            )
        }
        if (client is Optional.Present) {
            writer.name("client")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                client as Optional.Present<kotlin.String?>
            )
        }
        if (screenCropType is Optional.Present) {
            writer.name("screenCropType")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                screenCropType as Optional.Present<kotlin.String?>
            )
        }
        if (loomPlatform is Optional.Present) {
            writer.name("loomPlatform")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                loomPlatform as Optional.Present<kotlin.String?>
            )
        }
        // mediaMetadataRotation is written as whatever Int it holds; no range check or
        // normalization is done before writing.
        if (mediaMetadataRotation is Optional.Present) {
            writer.name("mediaMetadataRotation")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                mediaMetadataRotation as Optional.Present<kotlin.Int?>
            )
        }
        if (num_hls_parts is Optional.Present) {
            writer.name("num_hls_parts")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                num_hls_parts as Optional.Present<kotlin.Int?>
            )
        }
        // RecordingVersionAdapter is wrapped with nullable() before present(), so Present(null)
        // writes JSON null without passing null to the enum adapter. Any non-null value is written
        // by that adapter.
        if (recording_version is Optional.Present) {
            writer.name("recording_version")
            RecordingVersionAdapter.nullable().present().toJson(writer,
                customScalarAdapters,
                recording_version as Optional.Present<app.graphql.RecordingVersion?>
            )
        }
        // format is sent as a plain String, not through an enum adapter, so its text is written
        // exactly as set.
        if (format is Optional.Present) {
            writer.name("format")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                format as Optional.Present<kotlin.String?>
            )
        }
        // The JSON key here is "tab_audio", matching the property name rather than the local
        // tabAudio.
        if (tabAudio is Optional.Present) {
            writer.name("tab_audio")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                tabAudio as Optional.Present<kotlin.Boolean?>
            )
        }
        if (trim_duration is Optional.Present) {
            writer.name("trim_duration")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                trim_duration as Optional.Present<kotlin.Int?>
            )
        }
        if (browser is Optional.Present) {
            writer.name("browser")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                browser as Optional.Present<kotlin.String?>
            )
        }
        if (isVideoReply is Optional.Present) {
            writer.name("isVideoReply")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                isVideoReply as Optional.Present<kotlin.Boolean?>
            )
        }
        if (parentVideoId is Optional.Present) {
            writer.name("parentVideoId")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                parentVideoId as Optional.Present<kotlin.String?>
            )
        }
        // Like recording_version, recordingClient goes through a nullable()-wrapped enum adapter,
        // so a null inside Present is written as JSON null.
        if (recordingClient is Optional.Present) {
            writer.name("recordingClient")
            RecordingClientAdapter.nullable().present().toJson(writer,
                customScalarAdapters,
                recordingClient as Optional.Present<app.graphql.RecordingClient?>
            )
        }
        if (recordingFeature is Optional.Present) {
            writer.name("recordingFeature")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                recordingFeature as Optional.Present<kotlin.String?>
            )
        }
        if (bucketVersion is Optional.Present) {
            writer.name("bucketVersion")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                bucketVersion as Optional.Present<kotlin.String?>
            )
        }
        if (client_version is Optional.Present) {
            writer.name("client_version")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                client_version as Optional.Present<kotlin.String?>
            )
        }
        // manifest_version is an Int, while client_version just above is a String. Each is written
        // with the adapter for its own type.
        if (manifest_version is Optional.Present) {
            writer.name("manifest_version")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                manifest_version as Optional.Present<kotlin.Int?>
            )
        }
        if (release_channel is Optional.Present) {
            writer.name("release_channel")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                release_channel as Optional.Present<kotlin.String?>
            )
        }
        if (os is Optional.Present) {
            writer.name("os")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                os as Optional.Present<kotlin.String?>
            )
        }
        if (os_version is Optional.Present) {
            writer.name("os_version")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                os_version as Optional.Present<kotlin.String?>
            )
        }
        if (cpu_arch is Optional.Present) {
            writer.name("cpu_arch")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                cpu_arch as Optional.Present<kotlin.String?>
            )
        }
        // user_id is written as an Int JSON number. Present(null) sends an explicit null, and
        // Absent omits the key.
        if (user_id is Optional.Present) {
            writer.name("user_id")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                user_id as Optional.Present<kotlin.Int?>
            )
        }
        // recording_type uses RecordingTypeAdapter wrapped in nullable(), so null never reaches
        // that adapter.
        if (recording_type is Optional.Present) {
            writer.name("recording_type")
            RecordingTypeAdapter.nullable().present().toJson(writer,
                customScalarAdapters,
                recording_type as Optional.Present<app.graphql.RecordingType?>
            )
        }
        // ui_location is written by RawValueEnumAdapter, not by RawEnumAdapter. RawEnumAdapter
        // only handles IntelligenceAvailableStatus and cannot write a UiLocation.
        if (ui_location is Optional.Present) {
            writer.name("ui_location")
            RawValueEnumAdapter.nullable().present().toJson(writer,
                customScalarAdapters,
                ui_location as Optional.Present<app.graphql.UiLocation?>
            )
        }
        // file_size is a Double and goes through NullableDoubleAdapter, unlike the Int size-like
        // fields such as num_hls_parts.
        if (file_size is Optional.Present) {
            writer.name("file_size")
            NullableDoubleAdapter.present().toJson(writer,
                customScalarAdapters,
                file_size as Optional.Present<kotlin.Double?>
            )
        }
        if (file_anonymous_id is Optional.Present) {
            writer.name("file_anonymous_id")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                file_anonymous_id as Optional.Present<kotlin.String?>
            )
        }
        // ip is written exactly as the string stored in the value. This adapter does no parsing or
        // validation of it.
        if (ip is Optional.Present) {
            writer.name("ip")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                ip as Optional.Present<kotlin.String?>
            )
        }
        if (videoHasReachedRecordingLimit is Optional.Present) {
            writer.name("videoHasReachedRecordingLimit")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                videoHasReachedRecordingLimit as
                    Optional.Present<kotlin.Boolean?>
            )
        }
        // sdkPartnerId (an Int) and sdkPartnerIdv2 (a String) are checked separately, so none, one
        // or both keys can appear in the same object.
        if (sdkPartnerId is Optional.Present) {
            writer.name("sdkPartnerId")
            NullableIntAdapter.present().toJson(writer,
                customScalarAdapters,
                sdkPartnerId as Optional.Present<kotlin.Int?>
            )
        }
        if (sdkPartnerIdv2 is Optional.Present) {
            writer.name("sdkPartnerIdv2")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                sdkPartnerIdv2 as Optional.Present<kotlin.String?>
            )
        }
        // From here on, the remaining eight properties are read straight from value instead of
        // from locals. The property is read once for the is-check and again for the cast, so both
        // reads must return the same Optional for the cast to match the check.
        if (value.slackRecordingSession is Optional.Present) {
            writer.name("slackRecordingSession")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                value.slackRecordingSession as Optional.Present<kotlin.String?>
            )
        }
        if (value.uploadMethod is Optional.Present) {
            writer.name("uploadMethod")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                value.uploadMethod as Optional.Present<kotlin.String?>
            )
        }
        // openedCanvas follows the Boolean pattern: true, false or an explicit null is written
        // only when the property is Present.
        if (value.openedCanvas is Optional.Present) {
            writer.name("openedCanvas")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                value.openedCanvas as Optional.Present<kotlin.Boolean?>
            )
        }
        // activitySessionId and activitySessionVersion are written as independent strings, and
        // neither is required when the other is present.
        if (value.activitySessionId is Optional.Present) {
            writer.name("activitySessionId")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                value.activitySessionId as Optional.Present<kotlin.String?>
            )
        }
        if (value.activitySessionVersion is Optional.Present) {
            writer.name("activitySessionVersion")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                value.activitySessionVersion as Optional.Present<kotlin.String?>
            )
        }
        if (value.countryCode is Optional.Present) {
            writer.name("countryCode")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                value.countryCode as Optional.Present<kotlin.String?>
            )
        }
        // externalUpload is written as a Boolean, or as an explicit null when Present(null).
        if (value.externalUpload is Optional.Present) {
            writer.name("externalUpload")
            NullableBooleanAdapter.present().toJson(writer,
                customScalarAdapters,
                value.externalUpload as Optional.Present<kotlin.Boolean?>
            )
        }
        // This is the last key written. Any new property added after it must still open with
        // writer.name and be written inside its own Present check.
        if (value.recordingDocumentationType is Optional.Present) {
            writer.name("recordingDocumentationType")
            NullableStringAdapter.present().toJson(writer,
                customScalarAdapters,
                value.recordingDocumentationType as Optional.Present<kotlin.String?>
            )
        }
    }

    /**
     * Reading is not supported for this input type. Every call throws IllegalStateException, so
     * the adapter must only be used where InputVideoProperties is sent, never where a response is
     * parsed.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputVideoProperties {
        throw IllegalStateException("Input type used in output position")
    }
}
