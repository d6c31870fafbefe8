/*
 * Builds the GraphQL mutation that deletes one comment, given its id, its PublicVideoCommentType
 * and an optional password. Apollo reads the query text from document(), writes the variables
 * through serializeVariables() and parses the reply with adapter() into Data, whose deleteComment
 * flag is null when the server returns no value. Instances compare and hash by all three
 * arguments, so two requests with equal arguments are treated as the same.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.DeleteCommentAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.PublicVideoCommentType

class DeleteCommentMutation(
    val id: String,
    val type: PublicVideoCommentType,
    val password: Optional<String?>,
) : Mutation<DeleteCommentMutation.Data> {

    data class Data(
		val deleteComment: Boolean?,
	) : Mutation.Data

    override fun adapter(): Adapter<Data> {
        return DeleteCommentAdapter.obj(
            false
        )
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String {
        return "60b4399f3000904c426aad56a27d2b9f48cb90454978c4bdfe19572f21fb5298"
    }

    /**
     * Each \$ stops Kotlin string templating, so the variables reach the server as $id, $type and
     * $password.
     */
    override fun document(): String {
        return "mutation DeleteComment(\$id: ID!, \$type: PublicVideoCommentType!, \$password: String) { deleteComment(id: \$id, type: \$type, password: \$password) }"
    }

    override fun name(): String {
        return "DeleteComment"
    }

    override fun toString(): String {
        return "DeleteCommentMutation(id=$id, type=$type, password=$password)"
    }

    override fun equals(other: Any?) = other === this || other is DeleteCommentMutation && 
           id == other.id &&
           type == other.type && password == other.password

    override fun hashCode() = (((id.hashCode()) * 31 + type.hashCode()) * 31 + password.hashCode())

    /**
     * Writes id and type every time. Writes password only when it is Optional.Present, so
     * Optional.Absent leaves the key out, while Optional.Present(null) sends an explicit null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(
            writer, customScalarAdapters,
            this.id
        )
                            writer.name("type")
        // The enum is sent as its rawValue string rather than through an adapter.
        writer.value(this.type.rawValue)
                            if (this.password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                this.password
            )
                    }
                }
}
