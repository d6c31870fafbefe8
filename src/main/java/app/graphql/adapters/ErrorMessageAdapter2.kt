/*
 * Converts the InvalidRequestWarning case of the play-segment update mutation between JSON and its
 * Kotlin model, which carries the __typename and a message string. Both fields are required when
 * reading, and toJson writes them back in the same order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.rennonix.android.UpdateVideoPlaySegmentMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ErrorMessageAdapter2: Adapter<UpdateVideoPlaySegmentMutation.AsInvalidRequestWarning> {
    val RESPONSE_NAMES = listOf("__typename", "message")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): UpdateVideoPlaySegmentMutation.AsInvalidRequestWarning {
        var __typename: String? = null
        var message: String? = null

        // The loop ends on the else branch, when selectName reports no further listed field.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
                1 -> message = StringAdapter.fromJson(reader, customScalarAdapters) as String
                else -> break
            }
        }
        // Both fields are mandatory: if either never appeared in the object, its !! here throws
        // NullPointerException.
        return UpdateVideoPlaySegmentMutation.AsInvalidRequestWarning(
            __typename = __typename!!,
            message = message!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: UpdateVideoPlaySegmentMutation.AsInvalidRequestWarning
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("message")
        StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }
}
