/*
 * Wraps the FetchVideoTranscript GraphQL query for Apollo Kotlin. A video id and an optional
 * password go in, and a result comes back that is either transcript details or a generic error.
 * serializeVariables writes the required id and writes the password only when it is present. The
 * adapter parses the response into Data, where each possible result type has its own field.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.FetchVideoTranscriptAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class FetchVideoTranscriptQuery(
  val videoId: String,
  val password: Optional<String?>,
) : Query<FetchVideoTranscriptQuery.Data> {
  override fun document(): String =
    "query FetchVideoTranscript(\$videoId: ID!, \$password: String) { fetchVideoTranscript(videoId: \$videoId, password: \$password) { __typename ... on VideoTranscriptDetails { captions_source_url } ... on GenericError { message error } } }"

  override fun name(): String = "FetchVideoTranscript"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = "fca321a0697ce854db537514d9d6cf7c0ac642c30dfc566d9b80ed37d62a369a"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("videoId")
    StringAdapter.toJson(writer, customScalarAdapters, videoId)

    // Optional.Absent leaves the password key out of the variables entirely, while Present(null)
    // writes an explicit JSON null, so the two are sent differently.
    if (password is Optional.Present) {
      writer.name("password")
      // present() unwraps the Optional.Present and writes its inner nullable string.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
    }
  }

  override fun adapter(): Adapter<Data> = FetchVideoTranscriptAdapter.obj(false)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FetchVideoTranscriptQuery) return false
    if (videoId != other.videoId) return false
    if (password != other.password) return false
    return true
  }

  /**
   * Combines both fields with the usual 31 multiplier, so the hash stays consistent with equals,
   * which compares the same two fields.
   */
  override fun hashCode(): Int {
    var result = videoId.hashCode()
    result = 31 * result + password.hashCode()
    return result
  }

  override fun toString(): String = "FetchVideoTranscriptQuery(videoId=$videoId, password=$password)"

  public data class Data(
    public val fetchVideoTranscript: FetchVideoTranscript,
  ) : Query.Data

  /**
   * The document asks for captions_source_url only on VideoTranscriptDetails and for message and
   * error only on GenericError, and each of those inline fragments maps to one of the nullable as*
   * fields here.
   */
  public data class FetchVideoTranscript(
    public val __typename: String,
    public val asVideoTranscriptDetails: AsVideoTranscriptDetails?,
    public val asGenericError: AsGenericError?,
  )

  public data class AsVideoTranscriptDetails(
    public val __typename: String,
    public val captions_source_url: String?,
  )

  public data class AsGenericError(
    public val __typename: String,
    public val message: String,
    public val error: String?,
  )
}
