package com.rennonix.android

import app.graphql.adapters.SetUserPersonaAdapter
import com.apollographql.apollo3.api.c_2
import com.apollographql.apollo3.api.m_2
import com.apollographql.apollo3.api.t_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.w_2
import app.graphql.UseCasePlan
import app.apollo.adapters.UseCasePlanInputAdapter
import j8.f_2

data class SetUserPersonaMutation(
    val userPersona: UseCasePlan
) : t_2<SetUserPersonaMutation.SetUserPersonaData> {
    override fun id(): String = "09fc01b10c747ef0dfb2139ab5b5ff3a0b186ed94f4362cec868146d5a84b3aa"

    override fun name(): String = "SetUserPersona"

    /**
     * Failures come back as union members carrying a message, so a response without GraphQL errors
     * can still be a failure.
     */
    override fun b(): String = "mutation SetUserPersona(\$userPersona: UserPersonaInput!) { setUserPersona(userPersona: \$userPersona) { __typename ... on SetUserPersonaResponsePayload { success } ... on UserNotAuthorizedError { message } ... on GenericError { message } } }"

    override fun c(writer: f_2, customScalarAdapters: m_2) {
      writer.u1("userPersona")
      // Always written, because the document declares the variable as non-null UserPersonaInput!.
      c_2.c(UseCasePlanInputAdapter, false).b(writer, customScalarAdapters, userPersona)
    }

    override fun a(): v_2<SetUserPersonaData> = c_2.c(SetUserPersonaAdapter, false)

    data class SetUserPersonaData(
        val setUserPersona: SetUserPersona?
    ) : w_2.a_2 {
        // Prints "Data" rather than the class name.
        override fun toString(): String = "Data(setUserPersona=$setUserPersona)"
    }

    /**
     * __typename tells which of the three as* fields holds the outcome.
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
