/*
 * Builds the CreateVideoReaction GraphQL mutation for Apollo. The constructor holds the variables,
 * and serializeVariables writes them as JSON under the document's variable names. adapter() parses
 * the response into the nested Data classes. The query text, its id and its name are fixed
 * constants in the companion object, returned by id(), document() and name().
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.AddVideoReactionAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.folders.VideoReactionFragment

/**
 * username and password are Optional, so a caller can leave them out entirely with Optional.Absent
 * or send an explicit null with Optional.Present(null); id, time and alias are always sent.
 */
data class CreateVideoReactionMutation(
    val id: String,
    val time: Int,
    val alias: String,
    val username: Optional<String?>,
    val password: Optional<String?>
) : Mutation<CreateVideoReactionMutation.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, id)
        writer.name("time")
        IntAdapter.toJson(writer, customScalarAdapters, time)
        writer.name("alias")
        StringAdapter.toJson(writer, customScalarAdapters, alias)
        // Absent variables are skipped, not written as null. Example: id="v1", time=12,
        // alias="like", username absent and password Present(null) give
        // {"id":"v1","time":12,"alias":"like","password":null}.
        if (this@CreateVideoReactionMutation.username is Optional.Present) {
            writer.name("username")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, this@CreateVideoReactionMutation.username)
        }
        if (this@CreateVideoReactionMutation.password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, this@CreateVideoReactionMutation.password)
        }
    }

    override fun adapter(): Adapter<Data> = AddVideoReactionAdapter.obj(false)

    data class Data(
        val addVideoReaction: AddVideoReaction?
    ) : Mutation.Data

    /**
     * asPublicVideoReaction mirrors the document's `... on PublicVideoReaction` selection and is
     * nullable, so code reading the reaction fields must null-check both it and addVideoReaction.
     */
    data class AddVideoReaction(
        val __typename: String,
        val asPublicVideoReaction: AsPublicVideoReaction?
    )

    data class AsPublicVideoReaction(
        val __typename: String,
        val fragments: Fragments
    )  {
        data class Fragments(
            val videoReactionFragment: VideoReactionFragment
        )
    }

    companion object {
        const val OPERATION_ID: String = "a3c2912e74fedbc42d180eb067355b96b0bd18820b1a4d2fdd672474b364e825"
        /**
         * Each variable's JSON key is its $ name, not the server argument it binds to: alias feeds
         * type and username feeds userName. reactionType is fixed to extended in the text, so no
         * variable sets it.
         */
        const val OPERATION_DOCUMENT: String = "mutation CreateVideoReaction(\$id: ID!, \$time: Int!, \$alias: String!, \$username: String, \$password: String) { addVideoReaction(videoId: \$id, time: \$time, type: \$alias, userName: \$username, password: \$password, reactionType: extended) { __typename ... on PublicVideoReaction { __typename ...videoReactionFragment } } }  fragment videoReactionFragment on PublicVideoReaction { id user_id anon_user_name extended_reaction user { display_name avatars { iosThumb } } createdAt time }"
        const val OPERATION_NAME: String = "CreateVideoReaction"
    }
}
