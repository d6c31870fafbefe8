/*
 * Maps the data root of the bulk notification status update mutation between JSON and
 * UpdateNotificationStatusBulkMutation.Data. Its only field is an optional boolean result.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.UpdateNotificationStatusBulkMutation

object  UpdateNotificationStatusBulkAdapter: Adapter<UpdateNotificationStatusBulkMutation.Data> {
    internal val RESPONSE_NAMES = listOf("updateNotificationStatusBulk")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateNotificationStatusBulkMutation.Data {
        var updateNotificationStatusBulk: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The result is read with NullableBooleanAdapter, so true, false and JSON null all
                // parse, and a missing field also results in null.
                0 -> updateNotificationStatusBulk = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateNotificationStatusBulkMutation.Data(updateNotificationStatusBulk)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateNotificationStatusBulkMutation.Data) {
        // The key is written even when the value is null, so serialized data always carries
        // updateNotificationStatusBulk.
        writer.name("updateNotificationStatusBulk")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.updateNotificationStatusBulk)
    }
}
