/*
 * Converts the rename mutation's response data to and from UpdateVideoNameMutation.Data, with
 * UpdateVideoNameResponseAdapter handling the nested updateVideoName object in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.UpdateVideoNameMutation

/**
 * Data root of UpdateVideoNameMutation, holding the single nullable updateVideoName field.
 */
object UpdateVideoNameAdapter : Adapter<UpdateVideoNameMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("updateVideoName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateVideoNameMutation.Data {
        var updateVideoName: UpdateVideoNameMutation.UpdateVideoName? = null

        // The loop stops when selectName returns -1. Unknown keys are skipped, and a repeated
        // updateVideoName key overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object first, which rewind on the reader requires.
                // A JSON null or a missing key leaves updateVideoName null.
                0 -> updateVideoName = UpdateVideoNameResponseAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return UpdateVideoNameMutation.Data(updateVideoName = updateVideoName)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateVideoNameMutation.Data) {
        writer.name("updateVideoName")
        UpdateVideoNameResponseAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.updateVideoName)
    }
}
