/*
 * Converts the upload-credentials mutation data between JSON and
 * CreateUploadCredentialsMutation2.Data, which holds one nullable field. toJson writes that field
 * under its response name. fromJson reads names until one outside RESPONSE_NAMES comes, then
 * builds the Data. Both directions hand the nested object to CreateFileUploadResultAdapter,
 * wrapped by obj(true) and nullable(), so the object is buffered and a JSON null maps to null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateUploadCredentialsMutation2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CreateFileUploadCredentialsAdapter :
    Adapter<CreateUploadCredentialsMutation2.Data> {

    /**
     * selectName returns a name's position in this list, so index 0 in fromJson means
     * createFileUploadCredentials.
     */
    val RESPONSE_NAMES: List<String> = listOf("createFileUploadCredentials")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
                        `value`: CreateUploadCredentialsMutation2.Data) {
        writer.name("createFileUploadCredentials")
        // obj(true) buffers the nested object so the inner adapter may rewind over it; nullable()
        // writes JSON null when the value is null.
        CreateFileUploadResultAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.createFileUploadCredentials)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CreateUploadCredentialsMutation2.Data {
        var createFileUploadCredentials: CreateUploadCredentialsMutation2.CreateFileUploadCredentials?
                = null

        @Suppress("NAME_SHADOWING")
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> createFileUploadCredentials =
                    CreateFileUploadResultAdapter.obj(true).nullable()
                        .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the name never appears, the field stays null and the Data is still built, since the
        // field is nullable.
        return CreateUploadCredentialsMutation2.Data(createFileUploadCredentials)
    }
}
