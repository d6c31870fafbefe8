/*
 * Reads and writes the Data root of UpdateNotificationStatusesMutation. Its only field,
 * updateNotificationStatuses, is handled by UpdateNotificationStatusesGlobalAdapter, wrapped for
 * objects and nulls.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateNotificationStatusesMutation.UpdateNotificationStatuses
import com.rennonix.android.UpdateNotificationStatusesMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UpdateNotificationStatusesDataAdapter : Adapter<UpdateNotificationStatusesMutation.Data> {
  val RESPONSE_NAMES = listOf("updateNotificationStatuses")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationStatusesMutation.Data {
    var _updateNotificationStatuses: UpdateNotificationStatuses? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the object before the inner adapter reads it, which lets that
        // adapter's rewind() go back over the keys. nullable() turns a JSON null into a Kotlin
        // null.
        0 -> _updateNotificationStatuses = UpdateNotificationStatusesGlobalAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the key never appears, the field stays null, so unlike the typename adapters no exception
    // is thrown here.
    return UpdateNotificationStatusesMutation.Data(
      updateNotificationStatuses = _updateNotificationStatuses
   )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationStatusesMutation.Data) {
    writer.name("updateNotificationStatuses")
    UpdateNotificationStatusesGlobalAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateNotificationStatuses)
  }
}
