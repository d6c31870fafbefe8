/*
 * Converts the set-persona mutation's response data to and from
 * SetUserPersonaMutation.SetUserPersonaData, passing the nested setUserPersona object to
 * SetUserPersonaResponseAdapter in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.SetUserPersonaMutation

/**
 * Data root of SetUserPersonaMutation, holding the single nullable setUserPersona field.
 */
object SetUserPersonaAdapter : Adapter<SetUserPersonaMutation.SetUserPersonaData> {
    val RESPONSE_NAMES: List<String> = listOf("setUserPersona")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserPersonaMutation.SetUserPersonaData {
        var setUserPersona: SetUserPersonaMutation.SetUserPersona? = null

        // selectName skips keys other than setUserPersona, and the loop ends when it returns -1 at
        // the end of the object.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object so that the inner adapter's reader can
                // rewind. nullable() maps JSON null to a null result, which is also what a missing
                // key gives.
                0 -> setUserPersona = SetUserPersonaResponseAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return SetUserPersonaMutation.SetUserPersonaData(setUserPersona = setUserPersona)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserPersonaMutation.SetUserPersonaData) {
        writer.name("setUserPersona")
        SetUserPersonaResponseAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.setUserPersona)
    }
}
