/*
 * Maps VideoUploadCreds to and from a flat JSON object of seven string fields whose keys match the
 * property names. fromJson reads each value by its position in FIELD_NAMES, so that list, the when
 * branches and the key order in toJson must stay aligned. toJson writes the pairs without
 * beginning or ending an object.
 */
package app.folders

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

internal object VideoUploadCredsAdapter : Adapter<VideoUploadCreds> {
    /**
     * Order matters: selectName returns the position in this list, so branch 3 in fromJson relies
     * on "Region" being fourth, for example.
     */
    val FIELD_NAMES = listOf(
        "AccessKeyId",
        "Bucket",
        "Path",
        "Region",
        "SecretAccessKey",
        "SessionToken",
        "credentialType"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VideoUploadCreds {
        var accessKeyId: String? = null
        var bucket: String? = null
        var path: String? = null
        var region: String? = null
        var secretAccessKey: String? = null
        var sessionToken: String? = null
        var credentialType: String? = null

        // Fields may arrive in any order, and each read overwrites its variable, so a duplicate
        // key keeps its last value.
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> accessKeyId = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> bucket = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> path = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> region = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> secretAccessKey = StringAdapter.fromJson(reader, customScalarAdapters)
                5 -> sessionToken = StringAdapter.fromJson(reader, customScalarAdapters)
                6 -> credentialType = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    // The result is returned straight from the else branch instead of breaking out
                    // of the loop; if any of the seven keys was absent, its !! throws
                    // NullPointerException.
                    return VideoUploadCreds(
                        AccessKeyId = accessKeyId!!,
                        Bucket = bucket!!,
                        Path = path!!,
                        Region = region!!,
                        SecretAccessKey = secretAccessKey!!,
                        SessionToken = sessionToken!!,
                        credentialType = credentialType!!,
                    )
                }
            }
        }
    }

    /**
     * Keys are written in FIELD_NAMES order, so each value read back by fromJson lands in the same
     * property.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VideoUploadCreds) {
        writer.name("AccessKeyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.AccessKeyId)

        writer.name("Bucket")
        StringAdapter.toJson(writer, customScalarAdapters, value.Bucket)

        writer.name("Path")
        StringAdapter.toJson(writer, customScalarAdapters, value.Path)

        writer.name("Region")
        StringAdapter.toJson(writer, customScalarAdapters, value.Region)

        writer.name("SecretAccessKey")
        StringAdapter.toJson(writer, customScalarAdapters, value.SecretAccessKey)

        writer.name("SessionToken")
        StringAdapter.toJson(writer, customScalarAdapters, value.SessionToken)

        writer.name("credentialType")
        StringAdapter.toJson(writer, customScalarAdapters, value.credentialType)
    }
}
