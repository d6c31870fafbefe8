/*
 * fromJson looks for one key and hands its object to CredentialsAdapter5 unbuffered; if the key is
 * missing or null, the result holds null instead of failing. toJson always writes the key, with
 * null when there are no credentials.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateVideoFileUploadCredentialsMutation.CreateVideoFileUploadCredentials
import com.rennonix.android.CreateVideoFileUploadCredentialsMutation

/**
 * Top-level data adapter for the upload-credentials mutation, under the key
 * createVideoFileUploadCredentials.
 */
object VideoUploadCredentialsAdapter : Adapter<CreateVideoFileUploadCredentialsMutation.Data> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateVideoFileUploadCredentialsMutation.Data {
        // Holds the credentials object read for the key and stays null when the key is absent.
        var data: CreateVideoFileUploadCredentials? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) opens and closes the nested object around CredentialsAdapter5 with no
                // buffering, and nullable() turns a JSON null into null.
                0 -> data = CredentialsAdapter5.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // There is no !! here, so a response without the key still builds Data with
        // createVideoFileUploadCredentials null.
        return CreateVideoFileUploadCredentialsMutation.Data(createVideoFileUploadCredentials = data)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateVideoFileUploadCredentialsMutation.Data) {
        writer.name("createVideoFileUploadCredentials")
        CredentialsAdapter5.obj(false).nullable().toJson(writer, customScalarAdapters, value.createVideoFileUploadCredentials)
    }

    /**
     * This is the same string as the key that toJson writes, so written data reads back into the
     * same field.
     */
    val RESPONSE_NAMES = listOf("createVideoFileUploadCredentials")

}
