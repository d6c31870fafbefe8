/*
 * Converts the success branch of the set-total-parts mutation result, which holds __typename and a
 * success flag, between JSON and its model. It uses the same read loop and write order as the
 * input-validation-error branch adapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SetTotalPartsMutation

object SuccessResultAdapter3: Adapter<SetTotalPartsMutation.AsSetTotalPartsPayload> {
    internal val RESPONSE_NAMES = listOf("__typename", "success")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): SetTotalPartsMutation.AsSetTotalPartsPayload {
        var typename: String? = null
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // BooleanAdapter is not nullable, so a JSON null for success fails here rather
                // than reaching the model.
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are asserted with !!, so a payload missing __typename or success throws
        // instead of returning.
        return SetTotalPartsMutation.AsSetTotalPartsPayload(typename!!, success!!,)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SetTotalPartsMutation.AsSetTotalPartsPayload,
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
