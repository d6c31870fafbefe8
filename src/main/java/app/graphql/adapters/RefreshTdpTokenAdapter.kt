/*
 * Converts the data of RefreshTdpRecordingTokenMutation, passing its single nullable
 * refreshTdpToken object to NotificationInfoAdapter.
 */
package app.graphql.adapters

import com.rennonix.android.RefreshTdpRecordingTokenMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RefreshTdpTokenAdapter : Adapter<RefreshTdpRecordingTokenMutation.Data> {
  val RESPONSE_NAMES = listOf("refreshTdpToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTdpRecordingTokenMutation.Data {
    var refreshTdpToken:  RefreshTdpRecordingTokenMutation.RefreshTdpToken?  = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The nested adapter is wrapped with obj(true), which consumes the object's braces and
        // buffers its contents, and with nullable(), which maps JSON null to a null token.
        0 -> refreshTdpToken = NotificationInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RefreshTdpRecordingTokenMutation.Data(refreshTdpToken = refreshTdpToken)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTdpRecordingTokenMutation.Data) {
    writer.name("refreshTdpToken")
    // The same wrapper chain is used here as in fromJson, so the written output reads back through
    // this adapter.
    NotificationInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.refreshTdpToken)
  }
}
