/*
 * Maps the completeVideo mutation's response data, a single nullable Boolean, to and from
 * CompleteVideoMutation.Data.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.rennonix.android.CompleteVideoMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CompleteVideoAdapter: Adapter<CompleteVideoMutation.Data> {
    val RESPONSE_NAMES = listOf("completeVideo")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CompleteVideoMutation.Data
    ) {
        writer.name("completeVideo")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completeVideo)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): CompleteVideoMutation.Data {
        // Stays null when the field is absent or JSON null, and no !! check follows, so both cases
        // yield Data(null) instead of throwing.
        var completeVideo: Boolean? = null
        // The loop ends on the else branch, once selectName reports no further listed field in the
        // object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> completeVideo = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }

        }
        return CompleteVideoMutation.Data(completeVideo)
    }
}
