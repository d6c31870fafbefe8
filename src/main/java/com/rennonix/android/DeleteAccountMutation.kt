/*
 * Defines the DeleteAccount GraphQL mutation for Apollo, which takes no variables and sends the
 * fixed operation text, id and name held in the companion object. The response is turned into Data
 * by DeleteAccountResponseAdapter. Data.deleteAccount carries the returned __typename plus one
 * nullable field for each of the three inline fragments in the document: payload, not-authorized
 * error and generic error.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.DeleteAccountResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.DeletionTiming

class DeleteAccountMutation : Mutation<DeleteAccountMutation.Data> {
  /**
   * The class has no properties, so equality is decided by class alone and any two instances are
   * equal.
   */
  override fun equals(other: Any?): Boolean =
      other != null && other.javaClass == DeleteAccountMutation::class.java

  /**
   * Returns the class's hash so every instance hashes the same, which keeps hashCode consistent
   * with the class-only equals.
   */
  override fun hashCode(): Int = DeleteAccountMutation::class.hashCode()

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Writes nothing because the operation document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = DeleteAccountResponseAdapter.obj()

  data class Data(
    val deleteAccount: DeleteAccount?
  ) : Mutation.Data {
    override fun toString(): String = "Data(deleteAccount=$deleteAccount)"
  }

  /**
   * __typename names the concrete result type, and each as* field mirrors the inline fragment for
   * that type, so callers check the one that matches.
   */
  data class DeleteAccount(
    val __typename: String,
    val asDeleteAccountPayload: AsDeleteAccountPayload?,
    val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
    val asGenericError: AsGenericError?
  )

  data class AsDeleteAccountPayload(
    val __typename: String,
    val success: Boolean,
    val effective: DeletionTiming
  )

  data class AsUserNotAuthorizedError(
    val __typename: String,
    val message: String
  )

  data class AsGenericError(
    val __typename: String,
    val message: String,
    val error: String?
  )

  companion object {
    /**
     * Returned by id() for this operation.
     */
    const val OPERATION_ID: String =
        "f2cb8738c80a5b28557f973affa9450f0640e5dadd0ad5a2111afc4fde8d6b7a"
    const val OPERATION_DOCUMENT: String =
        "mutation DeleteAccount { deleteAccount { __typename ... on DeleteAccountPayload { success effective } ... on UserNotAuthorizedError { message } ... on GenericError { message error } } }"
    const val OPERATION_NAME: String = "DeleteAccount"
  }
}
