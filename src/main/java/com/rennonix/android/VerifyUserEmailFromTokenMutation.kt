/*
 * Defines the VerifyUserEmailFromToken GraphQL mutation for Apollo, which sends a single token
 * variable and reads back a union-typed result. The response is parsed by VerifyUserEmailAdapter
 * into Data. There, __typename tells which branch applies: a GenericError with message and
 * optional error, or a RegularUser. The RegularUser branch carries the currentUser fragment's data
 * inside Fragments.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.VerifyUserEmailAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.folders.CurrentUser

data class VerifyUserEmailFromTokenMutation(
  val token: String
) : Mutation<VerifyUserEmailFromTokenMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("token")
    // token is a non-null String, matching the String! declaration in the document, so it is
    // always written as a JSON string.
    StringAdapter.toJson(writer, customScalarAdapters, token)
  }

  override fun adapter(): Adapter<Data> = VerifyUserEmailAdapter.obj()

  data class Data(
    val verifyUserEmailFromToken: VerifyUserEmailFromToken?
  ) : Mutation.Data {
    override fun toString(): String = "Data(verifyUserEmailFromToken=$verifyUserEmailFromToken)"
  }

  data class VerifyUserEmailFromToken(
    val __typename: String,
    val asGenericError: AsGenericError?,
    val asRegularUser: AsRegularUser?
  )

  data class AsGenericError(
    val __typename: String,
    val message: String,
    val error: String?
  )

  /**
   * The RegularUser fields come from the named currentUser fragment, so they sit under fragments
   * as a CurrentUser value instead of as direct properties.
   */
  data class AsRegularUser(
    val __typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val currentUser: CurrentUser
    )
  }

  companion object {
    const val OPERATION_ID: String =
        "cdc9ed262153614a8aeb94dc5f5de65297bcaed3704465498b5d60cf2fd6ad39"
    /**
     * The document ends with the currentUser fragment definition, because the ...currentUser
     * spread in the operation needs that fragment sent in the same string.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation VerifyUserEmailFromToken(${'$'}token: String!) { verifyUserEmailFromToken(token: ${'$'}token) { __typename ... on GenericError { message error } ... on RegularUser { __typename ...currentUser } } }  fragment currentUser on RegularUser { id email first_name last_name display_name workspaceId default_workspace_id notifications_user_id terms_accepted status scopes avatars { iosThumb } aa_id memberships { organization { id site_id } } aa_is_mastered }"
    const val OPERATION_NAME: String = "VerifyUserEmailFromToken"
  }
}
