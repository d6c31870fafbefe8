/*
 * Converts IsUserLoggedInQuery.Data, whose one field is an optional boolean, between JSON and its
 * Kotlin class inside an object the caller has already opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.IsUserLoggedInQuery

object IsUserLoggedInAdapter : Adapter<IsUserLoggedInQuery.Data> {
    val responseFields = listOf("isUserLoggedIn")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IsUserLoggedInQuery.Data {
        var isUserLoggedIn: Boolean? = null
        while (true) {
            when (reader.selectName(responseFields)) {
                // A JSON null and a missing key both leave isUserLoggedIn null, so null is a third
                // state distinct from false.
                0 -> isUserLoggedIn = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> return IsUserLoggedInQuery.Data(isUserLoggedIn = isUserLoggedIn)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IsUserLoggedInQuery.Data) {
        writer.name("isUserLoggedIn")
        // The key is written even when the value is null.
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isUserLoggedIn)
    }
}
