/*
 * Converts the email-verification mutation data, a single nullable Boolean named
 * sendEmailVerificationEmail, to and from JSON.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.SendEmailVerificationEmailMutation

object SendEmailVerificationAdapter : Adapter<SendEmailVerificationEmailMutation.Data> {
    val RESPONSE_NAMES = listOf("sendEmailVerificationEmail")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendEmailVerificationEmailMutation.Data {
        // Null when the key is missing or the server sends JSON null; the loop ends when
        // selectName finds no further known key.
        var _sendEmailVerificationEmail: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _sendEmailVerificationEmail = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return SendEmailVerificationEmailMutation.Data(
            sendEmailVerificationEmail = _sendEmailVerificationEmail
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendEmailVerificationEmailMutation.Data) {
        // The key is written in every case, with JSON null when the value is null.
        writer.name("sendEmailVerificationEmail")
        NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendEmailVerificationEmail)
    }
}
