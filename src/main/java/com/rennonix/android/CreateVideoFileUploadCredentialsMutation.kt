/*
 * Builds the GraphQL mutation that requests temporary storage credentials for a given bucket
 * version and models the returned key fields. The client sends bucketVersion as the only variable.
 * The adapter from adapter() decodes the response into Data, whose
 * createVideoFileUploadCredentials is null when the server returns null for that field.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.VideoUploadCredentialsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CreateVideoFileUploadCredentialsMutation(
  val bucketVersion: kotlin.String,
) : Mutation<CreateVideoFileUploadCredentialsMutation.Data> {
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): kotlin.String = OPERATION_ID

  override fun document(): kotlin.String = OPERATION_DOCUMENT

  override fun name(): kotlin.String = OPERATION_NAME

  /**
   * bucketVersion is declared as a non-null String! in the document, so it is always written;
   * there are no optional variables to skip.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("bucketVersion")
    StringAdapter.toJson(writer, customScalarAdapters, bucketVersion)
  }

  override fun adapter(): Adapter<Data> = VideoUploadCredentialsAdapter.obj()

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    if (this === other) return true
    if (other !is CreateVideoFileUploadCredentialsMutation) return false

    return bucketVersion == other.bucketVersion
  }

  override fun hashCode(): kotlin.Int = bucketVersion.hashCode()

  /**
   * Only bucketVersion is printed. The credentials returned by the server live in Data, not in
   * this object.
   */
  override fun toString(): kotlin.String = """CreateVideoFileUploadCredentialsMutation(bucketVersion=$bucketVersion)"""

  data class Data(
    val createVideoFileUploadCredentials: CreateVideoFileUploadCredentials?,
  ) : Mutation.Data

  /**
   * The field names keep the capitalised spelling used in the document's selection, because the
   * response keys must match. endpoint is the only nullable field.
   */
  data class CreateVideoFileUploadCredentials(
    val AccessKeyId: kotlin.String,
    val SecretAccessKey: kotlin.String,
    val SessionToken: kotlin.String,
    val endpoint: kotlin.String?,
  )

  companion object {
    const val OPERATION_ID: kotlin.String =
        "b711c4ec6134e109f326395882ed0f19c1875cc5c07be620f0c4717b9d4dc34d"
    const val OPERATION_DOCUMENT: kotlin.String =
        "mutation CreateVideoFileUploadCredentials(\$bucketVersion: String!) { createVideoFileUploadCredentials(bucketVersion: \$bucketVersion) { AccessKeyId SecretAccessKey SessionToken endpoint } }"
    const val OPERATION_NAME: kotlin.String = "CreateVideoFileUploadCredentials"
  }
}
