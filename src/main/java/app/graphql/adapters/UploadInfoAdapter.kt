/*
 * Converts the session returned by the start-new-recording mutation between JSON and its Kotlin
 * object. fromJson reads eight keys in any order into locals and builds the session only after the
 * loop ends. It passes the timestamp to InstantAdapter and the nested owner, credentials and
 * fallback-credentials objects to their own adapters. toJson writes the same eight keys in the
 * order of RESPONSE_NAMES.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.InstantAdapter
import com.rennonix.android.StartNewRecordingMutation
import java.time.Instant

object UploadInfoAdapter : Adapter<StartNewRecordingMutation.StartNewRecordingSession> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StartNewRecordingMutation.StartNewRecordingSession {
    var _id: String? = null
    var _s3Id: String? = null
    var _name: String? = null
    var _createdAt: Instant? = null
    var _owner: StartNewRecordingMutation.Owner? = null
    var _credentials: StartNewRecordingMutation.Credentials? = null
    var _uploadProxyUrl: String? = null
    var _fallbackCredentials: StartNewRecordingMutation.FallbackCredentials? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // The JSON key is s3_id, matched by its position 1 in RESPONSE_NAMES, while the property
        // is named s3Id.
        1 -> _s3Id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        // The creation time is read by InstantAdapter.readInstant into a java.time.Instant rather
        // than by a built-in scalar adapter.
        3 -> _createdAt = InstantAdapter.readInstant(reader, customScalarAdapters)
        // Unlike credentials and fallbackCredentials, owner has no nullable() wrapper and no
        // buffering, and the constructor below also requires it.
        4 -> _owner = FullNameAdapter.obj().fromJson(reader, customScalarAdapters)
        // credentials and fallbackCredentials are optional. nullable() turns a JSON null into
        // null, and obj(true) buffers a present object before the nested adapter reads it.
        5 -> _credentials = WrappedNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        6 -> _uploadProxyUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _fallbackCredentials = UploadTargetAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Five fields are forced with !!. A response missing id, s3_id, name, createdAt or owner
    // throws NullPointerException, and the other three stay null when absent.
    return StartNewRecordingMutation.StartNewRecordingSession(
      id = _id!!, s3Id = _s3Id!!, name = _name!!, createdAt = _createdAt!!, owner = _owner!!, credentials = _credentials,
      uploadProxyUrl = _uploadProxyUrl, fallbackCredentials = _fallbackCredentials)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: StartNewRecordingMutation.StartNewRecordingSession,
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // This key must stay s3_id to match RESPONSE_NAMES, or fromJson could not read the written
    // output back into s3Id.
    writer.name("s3_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.s3Id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("createdAt")
    InstantAdapter.writeInstant(writer, customScalarAdapters, value.createdAt)
    writer.name("owner")
    FullNameAdapter.obj().toJson(writer, customScalarAdapters, value.owner)
    writer.name("credentials")
    WrappedNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.credentials)
    writer.name("uploadProxyUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.uploadProxyUrl)
    writer.name("fallbackCredentials")
    UploadTargetAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.fallbackCredentials)
  }

  val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "s3_id",
    "name",
    "createdAt",
    "owner",
    "credentials",
    "uploadProxyUrl",
    "fallbackCredentials",
  )
}
