/*
 * Describes a GraphQL mutation that takes no variables and asks the server for file upload
 * credentials. The Apollo runtime sends the text or id from the companion object, then reads the
 * JSON reply into Data through the adapter returned by adapter(). The reply is a union:
 * CreateFileUploadCredentials has one nullable field per possible result type. Inside a successful
 * payload, Credentials has two nullable fields, one for object-store info and one for raw S3 keys.
 * Callers find the branch that was filled by testing these fields for null.
 */
package com.rennonix.android

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.graphql.adapters.CreateFileUploadCredentialsAdapter
import app.folders.ObjectStoreInfo

class CreateUploadCredentialsMutation2 : Mutation<CreateUploadCredentialsMutation2.Data> {
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

    /**
     * id() gives the fixed OPERATION_ID, which servers using persisted queries can accept in place
     * of the full document text.
     */
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    // The operation has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    override fun adapter(): Adapter<Data> {
        // obj wraps the imported adapter so it reads and writes a whole JSON object, with false
        // passed as its buffered flag.
        return CreateFileUploadCredentialsAdapter.obj(false)
    }

    /**
     * The class has no state, so any two instances are equal, and hashCode uses the class hash to
     * stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other != null && other::class == CreateUploadCredentialsMutation2::class

    override fun hashCode(): Int = CreateUploadCredentialsMutation2::class.hashCode()

    /**
     * Holds the fields selected under the S3Info inline fragment; endpoint is the only one typed
     * as nullable.
     */
    data class AsS3Info(
        val __typename: String,
        val accessKeyId: String,
        val secretAccessKey: String,
        val sessionToken: String,
        val endpoint: String?,
    )

    /**
     * The object-store fields are not copied inline here; they live in the shared ObjectStoreInfo
     * type reached through Fragments.
     */
    data class AsObjectStoreInfo(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val objectStoreInfo: ObjectStoreInfo,
        )
    }

    /**
     * The two nullable fields match the two inline fragments on credentials in OPERATION_DOCUMENT.
     */
    data class Credentials(
        val __typename: String,
        val asObjectStoreInfo: AsObjectStoreInfo?,
        val asS3Info: AsS3Info?,
    )

    data class AsCreateFileUploadCredentialsPayload(
        val __typename: String,
        val credentials: Credentials,
    )

    data class AsUserNotAuthorizedError(
        val __typename: String,
        val message: String,
    )

    data class AsGenericError(
        val __typename: String,
        val error: String?,
        val message: String,
    )

    /**
     * The three nullable fields match the three result types the document selects: a payload, an
     * authorization error and a generic error.
     */
    data class CreateFileUploadCredentials(
        val __typename: String,
        val asCreateFileUploadCredentialsPayload: AsCreateFileUploadCredentialsPayload?,
        val asUserNotAuthorizedError: AsUserNotAuthorizedError?,
        val asGenericError: AsGenericError?,
    )

    /**
     * The top-level field is nullable, so callers must handle a reply in which it is null.
     */
    data class Data(
        val createFileUploadCredentials: CreateFileUploadCredentials?,
    ) : Mutation.Data

    companion object {
        val OPERATION_ID: String =
            "993b487124d619879bd84a6c64ed993814391edf64f72d5558f35be5c7b95cc9"

        val OPERATION_NAME: String = "CreateUploadCredentialsV2"

        /**
         * The selections here must line up with the data classes and the adapter, so a change to
         * one needs the same change to the others.
         */
        val OPERATION_DOCUMENT: String =
            "mutation CreateUploadCredentialsV2 { createFileUploadCredentials { __typename ... on CreateFileUploadCredentialsPayload { credentials { __typename ... on ObjectStoreInfo { __typename ...objectStoreInfo } ... on S3Info { accessKeyId secretAccessKey sessionToken endpoint } } } ... on UserNotAuthorizedError { message } ... on GenericError { error message } } }  fragment objectStoreInfo on ObjectStoreInfo { activationId bucket credentialType hostname siteId token { expiration value } url workspaceType }"
    }
}
