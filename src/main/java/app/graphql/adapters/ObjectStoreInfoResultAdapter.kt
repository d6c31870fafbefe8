/*
 * Decodes and encodes the credentials union of the upload-credentials mutation, which may be an
 * ObjectStoreInfo or an S3Info. fromJson reads __typename in a first pass. Then, for each type
 * that matches, it rewinds the reader and re-reads the whole object with that type's adapter.
 * toJson writes __typename followed by the fields of whichever branch is set.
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

public object ObjectStoreInfoResultAdapter : Adapter<CreateUploadCredentialsMutation2.Credentials> {
    /**
     * Only __typename is picked out up front; the branch adapters handle every other field.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            CreateUploadCredentialsMutation2.Credentials {
        val responseScope = customScalarAdapters.adapterContext
        var asObjectStoreInfo: CreateUploadCredentialsMutation2.AsObjectStoreInfo? = null
        var asS3Info: CreateUploadCredentialsMutation2.AsS3Info? = null
        var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Without __typename no branch can be chosen, so decoding stops with
        // IllegalStateException.
        if (__typename == null) {
            throw IllegalStateException("__typename was not found")
        }
        // The two checks are independent rather than else-if. For __typename "S3Info" only the
        // second matches, giving a null asObjectStoreInfo and a filled asS3Info. Any other name
        // leaves both null.
        if (possibleTypes("ObjectStoreInfo").evaluate(
                responseScope.variables(),
                __typename,
                responseScope, null)) {
            // The rewind is needed because the first pass has consumed the object, so the reader
            // must be a rewindable, buffered one.
            reader.rewind()
            asObjectStoreInfo = WrapperFragmentAdapter.fromJson(reader, customScalarAdapters)
        }
        if (possibleTypes("S3Info").evaluate(
                responseScope.variables(),
                __typename,
                responseScope, null)) {
            reader.rewind()
            asS3Info = CredentialsAdapter4.fromJson(reader, customScalarAdapters)
        }
        return CreateUploadCredentialsMutation2.Credentials(
            __typename = __typename,
            asObjectStoreInfo = asObjectStoreInfo,
            asS3Info = asS3Info
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateUploadCredentialsMutation2.Credentials
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Null branches are skipped, so an unrecognised type is written back with __typename
        // alone.
        value.asObjectStoreInfo?.let { WrapperFragmentAdapter.toJson(writer, customScalarAdapters, it) }
        value.asS3Info?.let { CredentialsAdapter4.toJson(writer, customScalarAdapters, it) }
    }
}
