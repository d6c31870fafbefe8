/*
 * Maps the data of the current-user query, whose only field me may be null. Reading and writing
 * both go to FragmentOwnerAdapter. That adapter is wrapped in obj(true), which buffers the object
 * so it can rewind, and in nullable(), which lets it accept null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.MeQuery

public object MeAdapter : Adapter<MeQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("me")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            MeQuery.Data {
        var me: MeQuery.Me? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // nullable() turns a JSON null into a null me without calling
                // FragmentOwnerAdapter.
                0 -> me = FragmentOwnerAdapter.obj(true).nullable().fromJson(reader,
                    customScalarAdapters)
                else -> break
            }
        }
        // If the me key never appears, me also stays null; this is not an error.
        return MeQuery.Data(
            me = me
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MeQuery.Data
    ) {
        writer.name("me")
        FragmentOwnerAdapter.obj(true).nullable().toJson(writer,
            customScalarAdapters, value.me)
    }
}
