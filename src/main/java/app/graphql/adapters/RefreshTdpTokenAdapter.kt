package app.graphql.adapters

import com.rennonix.android.RefreshTdpTokenMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.coroutines.g0_2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RefreshTdpTokenAdapter : Adapter<RefreshTdpTokenMutation.Data> {
  val RESPONSE_NAMES = g0_2.q("refreshTdpToken")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RefreshTdpTokenMutation.Data {
    var refreshTdpToken:  RefreshTdpTokenMutation.RefreshTdpToken?  = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the nested object so NotificationInfoAdapter can rewind over it.
        // nullable() turns JSON null into a null refreshTdpToken.
        0 -> refreshTdpToken = NotificationInfoAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RefreshTdpTokenMutation.Data(refreshTdpToken = refreshTdpToken)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RefreshTdpTokenMutation.Data) {
    writer.name("refreshTdpToken")
    // This uses the same chain as fromJson, so a value read here is written back in the same
    // shape.
    NotificationInfoAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.refreshTdpToken)
  }
}
