/*
 * Top-level data adapter for SetTotalPartsMutation that reads and writes its single result key.
 * The payload goes through SetTotalPartsPayloadAdapter inside a buffered obj(true) wrapper and may
 * be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SetTotalPartsMutation.Data
import com.rennonix.android.SetTotalPartsMutation.Result

object ResultAdapter3 : Adapter<Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
        var result: Result? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the payload object first, which gives
                // SetTotalPartsPayloadAdapter a reader it can rewind; nullable() lets a JSON null
                // through as null.
                0 -> result = SetTotalPartsPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // There is no assertion here, so an absent or null result still yields
        // Data(result = null).
        return Data(
            result = result
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
        // Writes the result key even when value.result is null, which produces "result": null.
        writer.name("result")
        SetTotalPartsPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_NAMES = listOf("result")

}
