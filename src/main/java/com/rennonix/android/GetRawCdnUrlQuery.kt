/*
 * Describes one GraphQL query for the Apollo client. The constructor holds its two variables,
 * document() gives the query text, serializeVariables writes the variables as JSON, and adapter()
 * supplies the parser that turns the response into Data. The response nests a nullable video whose
 * fields depend on its concrete type, and only the RegularUserVideo branch carries the URL and its
 * credentials.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.VideoWrapperAdapter2
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.VideoStatus

data class GetRawCdnUrlQuery(
    val id: String,
    val password: Optional<String?>,
) : Query<GetRawCdnUrlQuery.Data> {
  override fun name(): String = "GetRawCdnUrl"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun id(): String = "1c39b39f1dc8143d943601a290d949fe5e5b00be001ff9fff212c8f1860c2191"

  /**
   * The same password variable is passed to both getVideo and rawCdnUrl, while acceptableMimes is
   * fixed in the query text rather than taken from a variable.
   */
  override fun document(): String = "query GetRawCdnUrl(\$id: ID!, \$password: String) { video: getVideo(id: \$id, password: \$password) { __typename ... on RegularUserVideo { rawCdnUrl(acceptableMimes: [M3U8,MP4,DASH], password: \$password) { url credentials { Signature KeyPairId Policy Expires } } } ... on PrivateVideo { status } ... on VideoPasswordMissingOrIncorrect { id } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // id is always written first. For example, with password = Optional.Absent the variables
    // object holds only id, while Optional.Present(null) adds an explicit null password.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, id)
    val passwordValue = password
    // The optional variable is only written when a value was supplied
    if (passwordValue is Optional.Present) {
      writer.name("password")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, passwordValue)
    }
  }

  override fun adapter(): Adapter<Data> = VideoWrapperAdapter2.obj()

  data class Data(
    val video: Video?,
  ) : Query.Data

  /**
   * There is one nullable slot per inline fragment in the document, and __typename names the
   * concrete type that the server returned.
   */
  data class Video(
    val __typename: String,
    val asRegularUserVideo: AsRegularUserVideo?,
    val asPrivateVideo: AsPrivateVideo?,
    val asVideoPasswordMissingOrIncorrect: AsVideoPasswordMissingOrIncorrect?,
  )

  data class AsRegularUserVideo(
    val __typename: String,
    val rawCdnUrl: RawCdnUrl?,
  )

  data class RawCdnUrl(
    val url: String,
    val credentials: Credentials,
  )

  /**
   * Every credential field is nullable, and Expires is read as an Int rather than a string.
   */
  data class Credentials(
    val Signature: String?,
    val KeyPairId: String?,
    val Policy: String?,
    val Expires: Int?,
  )

  data class AsPrivateVideo(
    val __typename: String,
    val status: VideoStatus?,
  )

  data class AsVideoPasswordMissingOrIncorrect(
    val __typename: String,
    val id: String,
  )
}
