/*
 * Describes the SetUserPersona GraphQL mutation for Apollo. The chosen UseCasePlan is written as
 * the required userPersona input, and adapter() reads the reply into SetUserPersonaData. The
 * response is one of three types: a payload with a success flag, a not-authorized error, or a
 * generic error. Each of these maps to its own As* class on SetUserPersona.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.SetUserPersonaAdapter
import app.graphql.UseCasePlan
import app.apollo.adapters.UseCasePlanInputAdapter

data class SetUserPersonaMutation(
    val userPersona: UseCasePlan
) : Mutation<SetUserPersonaMutation.SetUserPersonaData> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    override fun id(): String = "09fc01b10c747ef0dfb2139ab5b5ff3a0b186ed94f4362cec868146d5a84b3aa"

    override fun name(): String = "SetUserPersona"

    override fun document(): String = "mutation SetUserPersona(\$userPersona: UserPersonaInput!) { setUserPersona(userPersona: \$userPersona) { __typename ... on SetUserPersonaResponsePayload { success } ... on UserNotAuthorizedError { message } ... on GenericError { message } } }"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      writer.name("userPersona")
      // The document declares the variable as non-null, so it is written on every call, and
      // UseCasePlanInputAdapter serializes the UseCasePlan as the UserPersonaInput object.
      UseCasePlanInputAdapter.obj(false).toJson(writer, customScalarAdapters, userPersona)
    }

    /**
     * obj(false) wraps the adapter so it reads a JSON object without buffering the response first.
     */
    override fun adapter(): Adapter<SetUserPersonaData> = SetUserPersonaAdapter.obj(false)

    data class SetUserPersonaData(
        val setUserPersona: SetUserPersona?
    ) : Mutation.Data {
        // Prints as Data(...) rather than the data class default SetUserPersonaData(...).
        override fun toString(): String = "Data(setUserPersona=$setUserPersona)"
    }

    /**
     * setUserPersona itself is nullable on the data, and each As* field here matches one inline
     * fragment of the document.
     */
    data class SetUserPersona(
        val __typename: String,
        val asSetUserPersonaResponsePayload: AsSetUserPersonaResponsePayload?,
        val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
        val asGenericError: AsGenericError?
    )

    data class AsSetUserPersonaResponsePayload(
        val __typename: String,
        val success: Boolean
    )

    data class AsUserNotAuthorizedError(
        val __typename: String,
        val message: String
    )

    data class AsGenericError(
        val __typename: String,
        val message: String
    )
}
