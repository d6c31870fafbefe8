/*
 * Describes a GraphQL mutation that refreshes a recording token from a single input object, and
 * holds its typed reply. VideoTokenInputAdapter writes the input to JSON, and adapter() hands
 * reply parsing to RefreshTdpTokenAdapter. The reply carries refreshTdpToken with a __typename and
 * a Fragments holder. Its three nullable parts match the fragments spread in the mutation text:
 * object store details on success, or one of two error shapes. All classes compare and hash by
 * value.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.RefreshTdpTokenAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import app.folders.AuthorizationError
import app.folders.GenericError
import app.folders.ObjectStoreInfo
import app.apollo.adapters.VideoTokenInputAdapter
import app.graphql.RefreshTdpTokenInput

/**
 * The input is a public property and the only value used by equals, hashCode and toString.
 */
class RefreshTdpRecordingTokenMutation(val input: RefreshTdpTokenInput) : Mutation<RefreshTdpRecordingTokenMutation.Data> {
  override fun adapter(): Adapter<Data> = RefreshTdpTokenAdapter.obj(
      false)

  /**
   * The feature fragment is defined once and spread inside both error fragments, so each error can
   * carry the feature name and its owning team details.
   */
  override fun document(): String = "mutation RefreshTdpRecordingToken(\$input: RefreshTdpTokenInput!) { refreshTdpToken(input: \$input) { __typename ...objectStoreInfo ...authorizationError ...genericError } }  fragment objectStoreInfo on ObjectStoreInfo { activationId bucket credentialType hostname siteId token { expiration value } url workspaceType }  fragment feature on Feature { name team { githubTeamName name primarySlackChannelId } }  fragment authorizationError on UserNotAuthorizedError { message feature { __typename ...feature } }  fragment genericError on GenericError { error message feature { __typename ...feature } }"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = "ff768147b28527e203372336514fa922b41984d8e0f461bdac79e21dcee7f779"

  override fun name(): String = "RefreshTdpRecordingToken"

  /**
   * Writes the one required variable under the key input, serializing the whole
   * RefreshTdpTokenInput object through VideoTokenInputAdapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("input")
    VideoTokenInputAdapter.obj(false).toJson(writer, customScalarAdapters, input)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is RefreshTdpRecordingTokenMutation) return false
    if (input != other.input) return false
    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "RefreshTdpRecordingTokenMutation(input=$input)"

  /**
   * refreshTdpToken is nullable, and a null value hashes to 0.
   */
  class Data(
    val refreshTdpToken: RefreshTdpToken?
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (refreshTdpToken != other.refreshTdpToken) return false
      return true
    }

    override fun hashCode(): Int = refreshTdpToken?.hashCode() ?: 0

    override fun toString(): String = "Data(refreshTdpToken=$refreshTdpToken)"
  }

  class RefreshTdpToken(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RefreshTdpToken) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String =
        "RefreshTdpToken(__typename=$__typename, fragments=$fragments)"

    /**
     * Which part is filled depends on the reply type. The three fields are independent nullables,
     * so reading code should null-check each one.
     */
    class Fragments(
      val objectStoreInfo: ObjectStoreInfo?,
      val authorizationError: AuthorizationError?,
      val genericError: GenericError?
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (objectStoreInfo != other.objectStoreInfo) return false
        if (authorizationError != other.authorizationError) return false
        if (genericError != other.genericError) return false
        return true
      }

      /**
       * Starts from the first field's hash, or 0 if it is null. With only genericError set and its
       * hash g, the result is (0*31+0)*31+g, which is g.
       */
      override fun hashCode(): Int {
        var result = objectStoreInfo?.hashCode() ?: 0
        result = 31 * result + (authorizationError?.hashCode() ?: 0)
        result = 31 * result + (genericError?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String =
          "Fragments(objectStoreInfo=$objectStoreInfo, authorizationError=$authorizationError, genericError=$genericError)"
    }
  }
}
