/*
 * Describes one Apollo mutation that calls the sendEmailVerificationEmail field, with email as its
 * only variable, which is optional. serializeVariables writes that variable, and adapter()
 * supplies the parser for the result.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import app.graphql.adapters.SendEmailVerificationAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class SendEmailVerificationEmailMutation(
    val email: Optional<String?>,
) : Mutation<SendEmailVerificationEmailMutation.Data> {
  override fun name(): String = "SendEmailVerificationEmail"

  override fun rootField(): CompiledField =
      CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun id(): String = "053de6823a8d846e29eb55d9981150942e7b7028c0215ab1493403312b863a82"

  override fun document(): String = "mutation SendEmailVerificationEmail(\$email: String) { sendEmailVerificationEmail(email: \$email) }"

  /**
   * When email is Optional.Absent nothing is written, so the variables object stays empty and the
   * field gets no email argument. Optional.Present(null) sends an explicit null instead.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    val emailValue = email
    // The optional variable is only written when a value was supplied
    if (emailValue is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, emailValue)
    }
  }

  override fun adapter(): Adapter<Data> =
      SendEmailVerificationAdapter.obj()

  /**
   * The field is a scalar with no sub-selection, so the whole result is a single nullable Boolean.
   */
  data class Data(
    val sendEmailVerificationEmail: Boolean?,
  ) : Mutation.Data
}
