/*
 * Handles the top-level data of VerifyUserEmailFromTokenMutation, passing the single
 * verifyUserEmailFromToken object to UserResultAdapter.
 */
package app.graphql.adapters

import com.rennonix.android.VerifyUserEmailFromTokenMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VerifyUserEmailAdapter : Adapter<VerifyUserEmailFromTokenMutation.Data> {
    val RESPONSE_NAMES = listOf("verifyUserEmailFromToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VerifyUserEmailFromTokenMutation.Data {
        var verifyUserEmailFromToken: VerifyUserEmailFromTokenMutation.VerifyUserEmailFromToken? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the nested object, which gives a reader that supports rewind,
                // and nullable() maps JSON null to a null result.
                0 -> verifyUserEmailFromToken = UserResultAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A response with no verifyUserEmailFromToken key produces Data with a null field rather
        // than failing.
        return VerifyUserEmailFromTokenMutation.Data(verifyUserEmailFromToken = verifyUserEmailFromToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VerifyUserEmailFromTokenMutation.Data) {
        writer.name("verifyUserEmailFromToken")
        // Mirrors the read chain, so serialized data parses back the same way.
        UserResultAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verifyUserEmailFromToken)
    }
}
