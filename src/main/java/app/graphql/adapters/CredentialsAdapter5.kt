/*
 * Converts the upload-credentials payload of the video file upload mutation between JSON and its
 * Kotlin model. fromJson collects four named fields into locals and then builds the model, while
 * toJson writes the same four keys in list order. Three string fields are required, and endpoint
 * may be null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateVideoFileUploadCredentialsMutation

object CredentialsAdapter5: Adapter<CreateVideoFileUploadCredentialsMutation.CreateVideoFileUploadCredentials> {
    /**
     * The order of this list sets the index that each selectName result maps to in fromJson, so
     * reordering it means changing the when branches too.
     */
    internal val RESPONSE_NAMES = listOf("AccessKeyId", "SecretAccessKey", "SessionToken", "endpoint")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): CreateVideoFileUploadCredentialsMutation.CreateVideoFileUploadCredentials {
        var accessKeyId: String? = null
        var secretAccessKey: String? = null
        var sessionToken: String? = null
        var endpoint: String? = null
        // selectName gives the index of the next listed field and skips fields that are not
        // listed. Any other result ends the loop, so fields absent from the response stay null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> accessKeyId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> secretAccessKey = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> endpoint = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! assertions throw if AccessKeyId, SecretAccessKey or SessionToken was missing from
        // the response, while endpoint is passed through even when it is null.
        return CreateVideoFileUploadCredentialsMutation.CreateVideoFileUploadCredentials(
            AccessKeyId = accessKeyId!!,
            SecretAccessKey = secretAccessKey!!,
            SessionToken = sessionToken!!,
            endpoint = endpoint
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateVideoFileUploadCredentialsMutation.CreateVideoFileUploadCredentials,
    ) {
        writer.name("AccessKeyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.AccessKeyId)

        writer.name("SecretAccessKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.SecretAccessKey)

        writer.name("SessionToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.SessionToken)

        writer.name("endpoint")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endpoint)
    }
}
