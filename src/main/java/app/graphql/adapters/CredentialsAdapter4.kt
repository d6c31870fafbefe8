/*
 * Converts one AsS3Info object between its GraphQL JSON form and the Kotlin class. fromJson
 * collects up to five fields by name, in any order, into local variables and then builds the
 * object, failing if any of the four required string fields is missing. toJson writes the same
 * five fields back in a fixed order. RESPONSE_NAMES ties each field name to the index that
 * fromJson's branches test.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.rennonix.android.CreateUploadCredentialsMutation2.AsS3Info

/**
 * Adapter used for reading/writing an [CreateUploadCredentialsMutation2.AsS3Info]
 */
object CredentialsAdapter4 : Adapter<AsS3Info> {

    /**
     * The position of each name is the index selectName returns, so reordering this list without
     * reordering the branches in fromJson would store values in the wrong fields.
     */
    val RESPONSE_NAMES = listOf(
        "__typename",
        "accessKeyId",
        "secretAccessKey",
        "sessionToken",
        "endpoint"
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AsS3Info {
        // Each field starts as null so that a field absent from the response can be recognised
        // when the object is built.
        var typenameVal: String? = null
        var accessKeyIdVal: String? = null
        var secretAccessKeyVal: String? = null
        var sessionTokenVal: String? = null
        var endpointVal: String? = null
        while (true) {
            // Each pass matches one field name against RESPONSE_NAMES; any result outside 0 to 4
            // means there is no further listed field and ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typenameVal = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> accessKeyIdVal = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> secretAccessKeyVal = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> sessionTokenVal = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only endpoint uses the nullable adapter, so a JSON null or a missing endpoint
                // leaves it null instead of failing.
                4 -> endpointVal = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! on each of the four required fields throws a NullPointerException if the response
        // lacked that field; endpoint is passed as read.
        return AsS3Info(
            __typename = typenameVal!!,
            accessKeyId = accessKeyIdVal!!,
            secretAccessKey = secretAccessKeyVal!!,
            sessionToken = sessionTokenVal!!,
            endpoint = endpointVal
        )
    }

    /**
     * Writes every field, including endpoint when it is null, because the nullable adapter writes
     * a JSON null for it.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AsS3Info
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        writer.name("accessKeyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.accessKeyId)
        writer.name("secretAccessKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.secretAccessKey)
        writer.name("sessionToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.sessionToken)
        writer.name("endpoint")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.endpoint)
    }
}
