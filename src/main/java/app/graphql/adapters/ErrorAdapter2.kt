/*
 * Maps the not-authorized error branch of SetTotalPartsMutation to and from JSON, holding just
 * __typename and message. Both are required strings, so reading fails when either one is missing.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SetTotalPartsMutation

object ErrorAdapter2 : Adapter<SetTotalPartsMutation.AsUserNotAuthorizedError> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetTotalPartsMutation.AsUserNotAuthorizedError {
        var __typename: String? = null
        var message: String? = null
        // Keys can come in any order; selectName returns -1 once the object has no more listed
        // names.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException if its key was absent, so a partial error object is
        // rejected instead of built.
        return SetTotalPartsMutation.AsUserNotAuthorizedError(__typename = __typename!!, message = message!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetTotalPartsMutation.AsUserNotAuthorizedError) {
        // Writes only the inner fields; the enclosing braces come from whatever wraps this
        // adapter, such as obj().
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES = listOf<String>("__typename", "message")
}
