/*
 * Builds the GraphQL mutation that deletes one video reaction, with an optional password. The
 * constructor's id is passed to the server's reactionId argument, so it must be a reaction's id,
 * not a video's. adapter() parses the reply into Data, which carries a nullable
 * deleteVideoReaction flag.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.DeleteVideoReactionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class DeleteVideoReactionMutation(
    val id: String,
    val password: Optional<String?>,
) : Mutation<DeleteVideoReactionMutation.Data> {

    data class Data(
		val deleteVideoReaction: Boolean?,
	) : Mutation.Data

    override fun adapter(): Adapter<Data> {
        return DeleteVideoReactionAdapter.obj(
            false
        )
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * Apollo uses this fixed id to identify the operation, for example when it sends a persisted
     * query instead of the full document text.
     */
    override fun id(): String {
        return "c255d23e393ef41c46a6911d6ac4b70accf566f9060ac2e18294207988b6a00e"
    }

    override fun document(): String {
        return "mutation DeleteVideoReaction(\$id: ID!, \$password: String) { deleteVideoReaction(reactionId: \$id, password: \$password) }"
    }

    override fun name(): String {
        return "DeleteVideoReaction"
    }

    override fun toString(): String {
        return "DeleteVideoReactionMutation(id=$id, password=$password)"
    }

    override fun equals(other: Any?) = other === this || other is DeleteVideoReactionMutation && 
           id == other.id &&
           password == other.password

    /**
     * Equal inputs give the same hash, which matches equals(). An Absent password and a
     * Present(null) password count as different requests.
     */
    override fun hashCode() = (((id.hashCode()) * 31 + password.hashCode()))

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(
            writer, customScalarAdapters,
            this.id
        )
                            // Only a Present password is written. Absent omits the key, so the
                            // server's password argument is left unset.
                            if (this.password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.present().toJson(
                writer, customScalarAdapters,
                this.password
            )
                    }
                }
}
