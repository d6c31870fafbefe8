/*
 * Maps the data of the reactions query, whose single nullable field reactions is read and written
 * by VideoUnionAdapter4.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetReactionsQuery

public object ReactionsAdapter : Adapter<GetReactionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("reactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            GetReactionsQuery.Data {
        var reactions: GetReactionsQuery.Reactions? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the reactions object so the inner adapter can rewind over it.
                // nullable() maps a JSON null to a null reactions without calling the inner
                // adapter.
                0 -> reactions =
                    VideoUnionAdapter4.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // reactions stays null both when the value is JSON null and when the key is absent.
        return GetReactionsQuery.Data(
            reactions = reactions
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetReactionsQuery.Data
    ) {
        // The same wrapper chain is used for output, so a null reactions is written as JSON null.
        writer.name("reactions")
        VideoUnionAdapter4.obj(true).nullable().toJson(writer, customScalarAdapters,
            value.reactions)
    }
}
