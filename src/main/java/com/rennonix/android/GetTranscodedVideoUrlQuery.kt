/*
 * Describes a GraphQL query that looks up a video by id, optionally with a password, and reports
 * which of three result shapes the server returned. The Apollo runtime sends the operation using
 * name, id, document and rootField, writes its variables through serializeVariables, and reads the
 * response into Data with the adapter from adapter(). Data holds one nullable Video carrying
 * __typename plus one nullable field for each inline fragment in the document. For a regular video
 * the transcoded URL comes with signed-access credentials: signature, key pair id, policy and
 * expiry.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.VideoAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import app.graphql.VideoStatus

data class GetTranscodedVideoUrlQuery(
  val id: String,
  val password: Optional<String?>,
) : Query<GetTranscodedVideoUrlQuery.Data> {
  override fun name(): String = "GetTranscodedVideoUrl"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = "f0b594e2caa5a7b6b88e5b33388e9a877d5f0bf751e41179027c04236c42d33a"

  /**
   * The same password variable goes both to getVideo and to transcodedCdnUrl, so both lookups see
   * one value.
   */
  override fun document(): String =
      "query GetTranscodedVideoUrl(\$id: ID!, \$password: String) { video: getVideo(id: \$id, password: \$password) { __typename ... on RegularUserVideo { transcodedCdnUrl(password: \$password) { url credentials { Signature KeyPairId Policy Expires } } } ... on PrivateVideo { status } ... on VideoPasswordMissingOrIncorrect { id } } }"

  override fun adapter(): Adapter<Data> = VideoAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    // id is non-null, so it is written on every request.
    StringAdapter.toJson(writer, customScalarAdapters, this.id)

    // The password variable is only written when one was given.
    if (this.password is Optional.Present) {
        writer.name("password")
        // present() unwraps the Optional, writing the inner string, or JSON null when Present
        // holds null.
        NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          this.password)
        
    }

  }

  data class Data(
    val video: Video?,
  ) : Query.Data

  /**
   * Callers tell the cases apart by __typename or by which as-field is non-null.
   */
  data class Video(
    val __typename: String,
    val asRegularUserVideo: AsRegularUserVideo?,
    val asPrivateVideo: AsPrivateVideo?,
    val asVideoPasswordMissingOrIncorrect: AsVideoPasswordMissingOrIncorrect?,
  )

  data class AsRegularUserVideo(
    val __typename: String,
    val transcodedCdnUrl: TranscodedCdnUrl?,
  )

  data class AsPrivateVideo(
    val __typename: String,
    val status: VideoStatus?,
  )

  data class AsVideoPasswordMissingOrIncorrect(
    val __typename: String,
    val id: String,
  )

  data class TranscodedCdnUrl(
    val url: String,
    val credentials: Credentials,
  )

  /**
   * Every credential field is nullable, so a URL may arrive without some or all of them; Expires
   * is read as an Int.
   */
  data class Credentials(
    val Signature: String?,
    val KeyPairId: String?,
    val Policy: String?,
    val Expires: Int?,
  )
}
