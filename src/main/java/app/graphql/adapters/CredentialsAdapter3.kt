/*
 * Converts the AsCreateFileUploadCredentialsPayload inline fragment of
 * CreateUploadCredentialsMutation2 between JSON and its Kotlin class, working field by field
 * inside an object the caller has already opened. fromJson keeps reading until selectName reports
 * no further listed name and then builds the result. If __typename or credentials is missing, the
 * !! throws NullPointerException.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.rennonix.android.CreateUploadCredentialsMutation2

object CredentialsAdapter3 : Adapter<CreateUploadCredentialsMutation2.AsCreateFileUploadCredentialsPayload> {
    val responseFields = listOf("__typename", "credentials")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUploadCredentialsMutation2.AsCreateFileUploadCredentialsPayload {
        var typename: String? = null
        var credentials: CreateUploadCredentialsMutation2.Credentials? = null

        while (true) {
            when (reader.selectName(responseFields)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(true) buffers the nested credentials object, so ObjectStoreInfoResultAdapter
                // can rewind the reader and read that object more than once.
                1 -> credentials = ObjectStoreInfoResultAdapter.obj(true)
                    .fromJson(reader, customScalarAdapters)
                else -> return CreateUploadCredentialsMutation2.AsCreateFileUploadCredentialsPayload(
                    __typename = typename!!,
                    credentials = credentials!!
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUploadCredentialsMutation2.AsCreateFileUploadCredentialsPayload) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("credentials")
        // Writes through the same obj(true) wrapper that fromJson reads with, so both directions
        // use one adapter setup.
        ObjectStoreInfoResultAdapter.obj(true).toJson(writer, customScalarAdapters, value.credentials)
    }
}
