/*
 * Describes one GraphQL mutation that asks the server for video upload credentials for a given id
 * and bucket version. The client sends the text from document() together with name() and id(), and
 * serializeVariables writes the two string arguments. The reply is decoded through adapter() into
 * CreateUploadCredentialsData, whose nullable field holds the three credential strings. Two
 * instances with equal id and bucketVersion compare and hash the same.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.CreateVideoUploadCredentialsAdapter

public class CreateUploadCredentialsMutation(
  public val id: String,
  public val bucketVersion: String,
) : Mutation<CreateUploadCredentialsMutation.CreateUploadCredentialsData> {
  // Adapter for the response data
  public override fun adapter() = CreateVideoUploadCredentialsAdapter.obj(false)
  public override fun name(): String = "CreateUploadCredentials"
  // Operation document
  public override fun document(): String =
      "mutation CreateUploadCredentials(\$id: ID!, \$bucketVersion: String!) { createVideoUploadCredentials(id: \$id, bucketVersion: \$bucketVersion) { AccessKeyId SecretAccessKey SessionToken } }"

  // Writes the operation variables
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Each name written here must match a variable declared in document(), here $id and
    // $bucketVersion. Only name/value pairs are written, with no enclosing braces.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    writer.name("bucketVersion")
    StringAdapter.toJson(writer, customScalarAdapters, bucketVersion)
  }

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Returns a fixed string that does not depend on id or bucketVersion, so every instance of this
   * mutation reports the same identifier.
   */
  public override fun id(): String =
      "cc3a9de0052bad8158b4154e0243049c09d6cc0504af2ada3469d537ae8c050f"

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateUploadCredentialsMutation) return false
    if (id != other.id) return false
    if (bucketVersion != other.bucketVersion) return false
    return true
  }

  public override fun hashCode(): Int {
    // Uses the usual 31-multiplier combination, so order matters. For example, id "a" (hash 97)
    // and bucketVersion "b" (hash 98) give 31*97+98 = 3105, while the swapped pair gives 31*98+97
    // = 3135.
    var result = id.hashCode()
    result = 31 * result + bucketVersion.hashCode()
    return result
  }

  public override fun toString(): String =
      "CreateUploadCredentialsMutation(id=${ id }, bucketVersion=${ bucketVersion })"

  /**
   * Holds the three strings selected in the document as AccessKeyId, SecretAccessKey and
   * SessionToken. All three are non-null, and equality requires all three to match.
   */
  public data class CreateVideoUploadCredentials(
    public val accessKeyId: String,
    public val secretAccessKey: String,
    public val sessionToken: String,
  ) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateVideoUploadCredentials) return false
      if (accessKeyId != other.accessKeyId) return false
      if (secretAccessKey != other.secretAccessKey) return false
      if (sessionToken != other.sessionToken) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = accessKeyId.hashCode()
      result = 31 * result + secretAccessKey.hashCode()
      result = 31 * result + sessionToken.hashCode()
      return result
    }

    public override fun toString(): String =
        "CreateVideoUploadCredentials(AccessKeyId=${ accessKeyId }, SecretAccessKey=${ secretAccessKey }, SessionToken=${ sessionToken })"
  }

  /**
   * Root of the decoded reply. createVideoUploadCredentials is nullable, so callers must check it
   * before reading any credential.
   */
  public data class CreateUploadCredentialsData(
    public val createVideoUploadCredentials: CreateVideoUploadCredentials?,
  ) : Mutation.Data {
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateUploadCredentialsData) return false
      if (createVideoUploadCredentials != other.createVideoUploadCredentials) return false
      return true
    }

    /**
     * A null credentials object hashes to 0 through Kotlin's nullable hashCode extension.
     */
    public override fun hashCode(): Int = createVideoUploadCredentials.hashCode()

    public override fun toString(): String =
        "Data(createVideoUploadCredentials=$createVideoUploadCredentials)"
  }
}
