/*
 * Describes a GraphQL mutation that sets the total part count, called packets, for a video with
 * the given id, and sends its video properties with it. serializeVariables writes all three
 * variables in a fixed order. None of them is optional, so nothing is skipped, and the properties
 * object goes through RecordingInputAdapter. The reply Data holds one nullable Result whose
 * __typename separates a success payload from an authorization, validation or generic error. Each
 * of these three error kinds carries a message.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.ResultAdapter3
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import app.apollo.adapters.RecordingInputAdapter
import app.graphql.InputVideoProperties

data class SetTotalPartsMutation(
  val id: String,
  val packets: Int,
  val videoProperties: InputVideoProperties,
) : Mutation<SetTotalPartsMutation.Data> {
  override fun name(): String = "SetTotalParts"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = "f24911837b211a867ea3e20c15ba73fc96e850464fcdd60d4dd8396486f9c650"

  override fun document(): String =
      "mutation SetTotalParts(\$id: ID!, \$packets: Int!, \$videoProperties: InputVideoProperties!) { result: setTotalParts(id: \$id, packets: \$packets, videoProperties: \$videoProperties) { __typename ... on SetTotalPartsPayload { success } ... on UserNotAuthorizedError { message } ... on InputValidationError { message } ... on GenericError { message } } }"

  /**
   * The adapter from adapter() turns the response JSON into Data.
   */
  override fun adapter(): Adapter<Data> = ResultAdapter3.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, this.id)

    writer.name("packets")
    // packets is a non-null Int, so zero or a negative count is sent as given.
    IntAdapter.toJson(writer, customScalarAdapters, this.packets)

    writer.name("videoProperties")
    // The nested input object is written by its own adapter rather than as a scalar.
    RecordingInputAdapter.obj(false).toJson(writer, customScalarAdapters, this.videoProperties)

  }

  data class Data(
    val result: Result?,
  ) : Mutation.Data

  /**
   * At most one as-field is expected per reply; check __typename or which field is set before
   * reading success or message.
   */
  data class Result(
    val __typename: String,
    val asSetTotalPartsPayload: AsSetTotalPartsPayload?,
    val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
    val asInputValidationError: AsInputValidationError?,
    val asGenericError: AsGenericError?,
  )

  /**
   * success is non-null, so a payload of this type always says whether the count was set.
   */
  data class AsSetTotalPartsPayload(
    val __typename: String,
    val success: Boolean,
  )

  data class AsUserNotAuthorizedError(
    val __typename: String,
    val message: String,
  )

  data class AsInputValidationError(
    val __typename: String,
    val message: String,
  )

  data class AsGenericError(
    val __typename: String,
    val message: String,
  )
}
