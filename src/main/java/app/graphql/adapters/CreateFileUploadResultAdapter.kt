/*
 * Converts the polymorphic create-file-upload-credentials result between JSON and
 * CreateUploadCredentialsMutation2.CreateFileUploadCredentials through the Apollo Kotlin Adapter
 * interface. fromJson makes a first pass that picks out only __typename. It then checks each
 * concrete type against that name, and for every match it rewinds the reader and hands the whole
 * object to that type's adapter. Because of this the reader must be able to rewind, which a
 * buffered object reader allows. toJson writes __typename and then lets each non-null branch
 * adapter write its fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateUploadCredentialsMutation2
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.evaluate

public object CreateFileUploadResultAdapter : Adapter<CreateUploadCredentialsMutation2.CreateFileUploadCredentials>
        {
    /**
     * Only __typename is selected in the first pass; every other field is left to the branch
     * adapters, which re-read the object after a rewind.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CreateUploadCredentialsMutation2.CreateFileUploadCredentials {
        // The adapter context supplies the operation variables that the possibleTypes conditions
        // below are evaluated with.
        val responseScope = customScalarAdapters.adapterContext
        var asCreateFileUploadCredentialsPayload: CreateUploadCredentialsMutation2.AsCreateFileUploadCredentialsPayload?
                = null
        var asGenericError: CreateUploadCredentialsMutation2.AsGenericError? = null
        var asUserNotAuthorizedError: CreateUploadCredentialsMutation2.AsUserNotAuthorizedError? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename stops decoding with IllegalStateException, since without it no
        // branch can be chosen.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // The three checks run one after another rather than as else-if. For __typename
        // "UserNotAuthorizedError" only the second block runs and the other two branch fields stay
        // null. An unknown name leaves all three null, and a value holding just __typename is
        // still returned.
        if (possibleTypes("CreateFileUploadCredentialsPayload").evaluate(
                responseScope.variables(),
                __typename,
                responseScope, null)) {
            // The first pass has already consumed the object, so rewind moves back to its start
            // before the branch adapter reads __typename and its own fields.
            reader.rewind()
            asCreateFileUploadCredentialsPayload =
                    CredentialsAdapter3.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("UserNotAuthorizedError").evaluate(
                responseScope.variables(),
                __typename,
                responseScope, null)) {
            reader.rewind()
            asUserNotAuthorizedError = ErrorAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("GenericError").evaluate(
                responseScope.variables(),
                __typename,
                responseScope, null)) {
            reader.rewind()
            asGenericError = ErrorResultAdapter4.fromJson(reader, customScalarAdapters)
        }
        return CreateUploadCredentialsMutation2.CreateFileUploadCredentials(
            __typename = __typename,
            asCreateFileUploadCredentialsPayload = asCreateFileUploadCredentialsPayload,
            asUserNotAuthorizedError = asUserNotAuthorizedError,
            asGenericError = asGenericError
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateUploadCredentialsMutation2.CreateFileUploadCredentials
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null branches are skipped, so a value decoded from an unknown __typename is written back
        // with __typename alone.
        value.asCreateFileUploadCredentialsPayload?.let { CredentialsAdapter3.toJson(writer, customScalarAdapters, it) }
        value.asUserNotAuthorizedError?.let { ErrorAdapter.toJson(writer, customScalarAdapters, it) }
        value.asGenericError?.let { ErrorResultAdapter4.toJson(writer, customScalarAdapters, it) }
    }
}
