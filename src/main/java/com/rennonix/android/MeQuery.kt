/*
 * Defines the variable-free Me query, whose response MeAdapter parses into Data, with the current
 * user's currentUser fragment held under me.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.MeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.folders.CurrentUser

class MeQuery : Query<MeQuery.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    /**
     * The document declares no variables, so nothing is written.
     */
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) { }

    /**
     * UpdateMeAdapterHolder.adapter is a getter, so each adapter() call builds a fresh
     * MeAdapter.obj(false) wrapper rather than reusing one.
     */
    override fun adapter(): Adapter<Data> = UpdateMeAdapterHolder.adapter

    /**
     * MeQuery has no state and is not a data class, so it would otherwise compare by identity;
     * here any two MeQuery instances are equal, and hashCode returns one shared value to match
     * equals.
     */
    override fun equals(other: Any?): Boolean = other != null && other.javaClass == MeQuery::class.java

    override fun hashCode(): Int = MeQuery::class.hashCode()

    data class Data(
        val me: Me?
    ) : Query.Data

    data class Me(
        val __typename: String,
        val fragments: Fragments
    )  {
        data class Fragments(
            val currentUser: CurrentUser
        )
    }

    companion object {
        const val OPERATION_ID: String = "57399a1c80ab8d4b0b2257ebf0b858691eedabeda87adf3420d34bf7e5f957dd"
        const val OPERATION_DOCUMENT: String = "query Me { me { __typename ...currentUser } }  fragment currentUser on RegularUser { id email first_name last_name display_name workspaceId default_workspace_id notifications_user_id terms_accepted status scopes avatars { iosThumb } aa_id memberships { organization { id site_id } } aa_is_mastered }"
        const val OPERATION_NAME: String = "Me"
    }

    private object UpdateMeAdapterHolder {
        val adapter: Adapter<Data> get() = MeAdapter.obj(false)
    }
}
