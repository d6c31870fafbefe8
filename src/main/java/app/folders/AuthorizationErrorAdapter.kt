/*
 * Converts AuthorizationError to and from JSON: toJson writes message then feature, and fromJson
 * fills local variables by field name until the reader reports no further known name. The nested
 * feature object is read through the buffered object adapter, so the fragment adapter gets the
 * whole object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AuthorizationErrorAdapter : Adapter<AuthorizationError> {
    /**
     * Position in this list is the index that selectName returns and that fromJson switches on: 0
     * is message, 1 is feature.
     */
    val RESPONSE_NAMES =
        listOf("message", "feature")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AuthorizationError,
    ) {
        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
        writer.name("feature")
        // A null feature is written as JSON null by the nullable wrapper.
        TypenameFragmentAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.feature)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): AuthorizationError {
        var message: String? = null
        var feature: AuthorizationError.Feature? = null

        while (true) {
            val r = reader.selectName(RESPONSE_NAMES)

            // Any result other than 0 or 1 ends the loop; a repeated key overwrites the earlier
            // value.
            when (r) {
                0 -> {
                    message = StringAdapter.fromJson(reader, customScalarAdapters)
                }

                1 -> {
                    feature = TypenameFragmentAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                }

                else -> {
                    // message is required, so the double bang throws if the field never appeared;
                    // feature stays null when absent.
                    return AuthorizationError(
                        message!!,
                        feature
                    )
                }
            }
        }
    }

}
