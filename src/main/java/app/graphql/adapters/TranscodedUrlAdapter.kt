/*
 * Reads and writes the regular-user-video branch of GetTranscodedVideoUrlQuery, which is a
 * required __typename and an optional transcodedCdnUrl object. The nested object goes through
 * CredentialsAdapter unbuffered with obj(false), and nullable() lets it be null. Only a missing
 * __typename makes reading fail.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.rennonix.android.GetTranscodedVideoUrlQuery.AsRegularUserVideo
import com.rennonix.android.GetTranscodedVideoUrlQuery.TranscodedCdnUrl

object TranscodedUrlAdapter: Adapter<AsRegularUserVideo> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): AsRegularUserVideo {
        var typename: String? = null
        // Null when transcodedCdnUrl is absent or a JSON null.
        var transcodedCdnUrl: TranscodedCdnUrl? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                // obj(false) reads the nested object straight from the stream, opening and closing
                // it around CredentialsAdapter.
                1 -> transcodedCdnUrl = CredentialsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // typename!! throws NullPointerException when there is no __typename key; transcodedCdnUrl
        // may stay null.
        return AsRegularUserVideo(
            __typename = typename!!,
            transcodedCdnUrl = transcodedCdnUrl
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: AsRegularUserVideo
    ) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("transcodedCdnUrl")
        // Uses the same wrapper chain as fromJson, so a null transcodedCdnUrl is written as null.
        CredentialsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.transcodedCdnUrl)
    }

    val RESPONSE_NAMES = listOf("__typename", "transcodedCdnUrl")

}
