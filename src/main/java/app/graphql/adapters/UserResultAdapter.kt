/*
 * Converts the result of verifying a user's email from a token, which is either a generic error or
 * a regular user, between JSON and its Kotlin class. fromJson reads __typename and fails if it is
 * absent. Then, for each variant whose type condition matches, it rewinds and reads the object
 * again with that variant's adapter, leaving the rest null. toJson writes __typename and then the
 * fields of each non-null variant. The reader given to fromJson must be able to rewind to the
 * start of the object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.VerifyUserEmailFromTokenMutation
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.possibleTypes

/**
 * Adapter used for reading/writing an [VerifyUserEmailFromTokenMutation.VerifyUserEmailFromToken]
 */
object UserResultAdapter : Adapter<VerifyUserEmailFromTokenMutation.VerifyUserEmailFromToken> {

    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): VerifyUserEmailFromTokenMutation.VerifyUserEmailFromToken {
        var typenameVal: String? = null
        // Holds the variables that the two type conditions are evaluated with.
        val adapterContext = customScalarAdapters.adapterContext
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        var asGenericError: VerifyUserEmailFromTokenMutation.AsGenericError? = null
        var asRegularUser: VerifyUserEmailFromTokenMutation.AsRegularUser? = null

        // A missing typename stops the read with IllegalStateException, because no variant could
        // be matched.
        if(typenameVal == null) {
            throw IllegalStateException("__typename was not found")
        } else {
            val typename = typenameVal
            val typeCondition = possibleTypes("GenericError")
            // Passes when the typename is GenericError; a typename of RegularUser skips this
            // branch and leaves asGenericError null.
            if (typeCondition.evaluate(
                    adapterContext.variables(),
                    typename,
                    adapterContext,
                    null
                )
            ) {
                // The __typename pass has moved the reader forward, so each variant adapter starts
                // again from the beginning of the object.
                reader.rewind()
                asGenericError = ErrorMessageResultAdapter2.fromJson(reader, customScalarAdapters)
            }
            val regularUserCondition = possibleTypes("RegularUser")
            // Evaluated whether or not the error branch matched, so each variant is decided only
            // by its own condition.
            if (regularUserCondition.evaluate(
                    adapterContext.variables(),
                    typename,
                    adapterContext,
                    null
                )
            ) {
                reader.rewind()
                asRegularUser = TypedFragmentAdapter.fromJson(reader, customScalarAdapters)
            }

            return VerifyUserEmailFromTokenMutation.VerifyUserEmailFromToken(
                __typename = typename,
                asGenericError = asGenericError,
                asRegularUser = asRegularUser
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: VerifyUserEmailFromTokenMutation.VerifyUserEmailFromToken
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Variants are written only when present, so the output carries the fields of whichever
        // variant was read.
        val asGenericError = value.asGenericError
        if (asGenericError != null) {
            ErrorMessageResultAdapter2.toJson(writer, customScalarAdapters, asGenericError)
        }
        val asRegularUser = value.asRegularUser
        if (asRegularUser != null) {
            TypedFragmentAdapter.toJson(writer, customScalarAdapters, asRegularUser)
        }
    }
}
