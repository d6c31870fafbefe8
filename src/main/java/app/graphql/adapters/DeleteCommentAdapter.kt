/*
 * Converts the deleteComment mutation's response data between JSON and DeleteCommentMutation.Data,
 * in both directions. fromJson reads the fields of an object its caller has already opened, and
 * toJson writes fields into one its caller has opened.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.DeleteCommentMutation

/**
 * Data root of DeleteCommentMutation, holding the single nullable deleteComment field.
 */
object DeleteCommentAdapter : Adapter<DeleteCommentMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("deleteComment")

    /**
     * selectName skips keys that are not in RESPONSE_NAMES. If deleteComment never appears, or is
     * JSON null, the result holds null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteCommentMutation.Data {
        var deleteComment: Boolean? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteComment = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return DeleteCommentMutation.Data(deleteComment = deleteComment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteCommentMutation.Data) {
        writer.name("deleteComment")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.deleteComment)
    }
}
