/*
 * Maps the persona-setting mutation's union result, choosing variants by __typename. fromJson
 * first finds the typename, then tests it against each of three possible types in turn. For every
 * type that matches, it rewinds and lets that variant's adapter read the whole object. toJson
 * mirrors this by writing the typename and then the fields of each non-null variant into the same
 * object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SetUserPersonaMutation

object SetUserPersonaResponseAdapter : Adapter<SetUserPersonaMutation.SetUserPersona> {
    val RESPONSE_FIELDS: List<String> = listOf(
        "__typename",
    )

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SetUserPersonaMutation.SetUserPersona) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // Each present variant adds its fields after __typename in this one object, so the output
        // shape follows whichever variants are non-null.
        val asSetUserPersonaResponsePayload = value.asSetUserPersonaResponsePayload
        if (asSetUserPersonaResponsePayload != null) {
            TypenameSuccessAdapter.write(writer, customScalarAdapters, asSetUserPersonaResponsePayload)
        }

        val asUserNotAuthorizedError = value.asUserNotAuthorizedError
        if (asUserNotAuthorizedError != null) {
            ErrorMessageResultAdapter.write(writer, customScalarAdapters, asUserNotAuthorizedError)
        }

        val asGenericError = value.asGenericError
        if (asGenericError != null) {
            MessageResultAdapter.writeData(writer, customScalarAdapters, asGenericError)
        }
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SetUserPersonaMutation.SetUserPersona {
        // Supplies the variables that each possibleTypes check receives together with the typename.
        val adapterContext = customScalarAdapters.adapterContext

        // Stays null until the name loop finds __typename, and the check below relies on that.
        var typename: String? = null

        var asSetUserPersonaResponsePayload: SetUserPersonaMutation.AsSetUserPersonaResponsePayload? = null

        var asUserNotAuthorizedError: SetUserPersonaMutation.AsUserNotAuthorizedError? = null

        var asGenericError: SetUserPersonaMutation.AsGenericError? = null

        // The loop stops at the first name other than __typename, leaving the reader partway
        // through the object.
        while (true) {
            when (reader.selectName(RESPONSE_FIELDS)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Without a typename no variant can be chosen, so the object is rejected outright.
        if (typename == null) throw IllegalStateException("__typename was not found")

        // evaluate is true when the typename is in the given type set. For example, a typename of
        // GenericError passes only the third check, leaving the first two variants null.
        if (possibleTypes("SetUserPersonaResponsePayload").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            // Rewinding before each matching variant means every variant adapter starts at the
            // object's first field, whatever earlier reads consumed.
            reader.rewind()
            asSetUserPersonaResponsePayload = TypenameSuccessAdapter.read(reader, customScalarAdapters)
        }

        // The checks are independent ifs rather than else-ifs, so each is evaluated whether or not
        // an earlier one matched.
        if (possibleTypes("UserNotAuthorizedError").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            asUserNotAuthorizedError = ErrorMessageResultAdapter.read(reader, customScalarAdapters)
        }

        if (possibleTypes("GenericError").evaluate(adapterContext.variables(), typename, adapterContext, null)) {
            reader.rewind()
            asGenericError = MessageResultAdapter.readData(reader, customScalarAdapters)
        }

        // Variants whose type did not match stay null, and the raw typename is kept alongside
        // them.
        return SetUserPersonaMutation.SetUserPersona(
            __typename = typename,
            asSetUserPersonaResponsePayload = asSetUserPersonaResponsePayload,
            asUserNotAuthorizedError = asUserNotAuthorizedError,
            asGenericError = asGenericError
        )
    }
}
